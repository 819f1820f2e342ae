/*
 * Holds a mutable keyframe list kept ordered by range start, grown one entry at a time or by
 * merging another track, and builds a runtime animation from it. isStatic and createValueProvider
 * read the first element, so they need a non-null, non-empty list. The no-argument constructor
 * leaves the list null until the first add.
 */
package app.animation.keyframes;

import app.animation.runtime.KeyframeAnimation;
import app.animation.runtime.PathKeyframeAnimation;
import app.animation.runtime.VectorKeyframeAnimation;
import app.animation.values.Keyframe;

import app.timeline.TimedEntry;

import java.util.ArrayList;
import java.util.List;

public final class KeyframeTrack implements KeyframeSource {
    public ArrayList current;

    public final int switchingField;

    public KeyframeTrack(ArrayList keyframes) {
        this.switchingField = 0;
        this.current = keyframes;
    }

    // inserts the entry before the first one that starts later, keeping the list ordered
    public void addKeyframe(TimedEntry entry) {
        if (current == null) {
            current = new ArrayList();
        }
        for (int i = 0; i < current.size(); i++) {
            // Strict greater-than places an entry after any existing entries with the same start:
            // adding a new 5 to starts [2,5,8] gives [2,5,new 5,8].
            if (((TimedEntry) current.get(i)).range.start > entry.range.start) {
                current.add(i, entry);
                return;
            }
        }
        current.add(entry);
    }

    public void addAllKeyframes(KeyframeTrack other) {
        if (other.current != null) {
            if (current == null) {
                // Pre-sizes for the other track's entries; each is then inserted one by one, so
                // the merged list stays ordered even when both inputs interleave.
                current = new ArrayList(other.current.size());
            }
            for (TimedEntry entry : (ArrayList<TimedEntry>) other.current) {
                addKeyframe(entry);
            }
        }
    }

    @Override
    public boolean isStatic() {
        ArrayList list = this.current;
        // Only a list of exactly one keyframe that is itself static counts, so an empty list is
        // not static and two keyframes never are.
        return list.size() == 1 && ((Keyframe) list.get(0)).isStatic();
    }

    @Override
    public KeyframeAnimation createValueProvider() {
        ArrayList path = this.current;
        // When the first keyframe is static, a vector animation with argument 1 is built over the
        // whole list; otherwise a path animation is built.
        if (((Keyframe) path.get(0)).isStatic()) {
            return new VectorKeyframeAnimation(path, 1);
        }
        return new PathKeyframeAnimation(path);
    }

    @Override
    public List<Keyframe> getKeyframes() {
        return this.current;
    }

    @Override
    public String toString() {
        // switchingField is 1 only from the no-argument constructor. That form prints one entry
        // per line, or an empty string while the list is null; the list constructor falls back to
        // Object.toString.
        switch (this.switchingField) {
            case 1:
                if (this.current == null) {
                    return "";
                }
                StringBuilder sb = new StringBuilder();
                for (TimedEntry entry : (ArrayList<TimedEntry>) this.current) {
                    sb.append(entry.toString());
                    sb.append("\n");
                }
                return sb.toString();
            default:
                return super.toString();
        }
    }

    public KeyframeTrack() {
        this.switchingField = 1;
        this.current = null;
    }
}
