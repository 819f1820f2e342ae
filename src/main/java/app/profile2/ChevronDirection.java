/*
 * Names two chevron directions, each with an angle of equal size but opposite sign.
 */
package app.profile2;

public enum ChevronDirection {
    LEFT(-5.5f),
    RIGHT(5.5f);
    
    private final float angle;

    ChevronDirection(float angle) {
        this.angle = angle;
    }

    public final float getAngle() {
        return this.angle;
    }
}
