package discover.rows;

/**
 * One row of the discover feed. Its layout id is also its view type in the adapter.
 */
public abstract class DiscoverRow {
    /** Set on the loyalty card banner row, which the user can dismiss. */
    public boolean loyaltyCardPromo;

    public abstract int getLayoutFile();

    /** The row's heading, where it has one. */
    public String getTitle() {
        return null;
    }

    public boolean isLoyaltyCardPromo() {
        return loyaltyCardPromo;
    }

    public void setLoyaltyCardPromo(boolean loyaltyCardPromo) {
        this.loyaltyCardPromo = loyaltyCardPromo;
    }
}
