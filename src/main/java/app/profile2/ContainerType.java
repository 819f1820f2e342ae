/*
 * Lists three container styles: card, panel, or no container at all.
 */
package app.profile2;

public enum ContainerType {
    CARD,
    PANEL,
    NONE
}
