// Stand-in for material-dialogs' (afollestad 0.9.x) DialogAction: names a dialog button.
package unnamed;

public enum DialogAction {
    POSITIVE, NEUTRAL, NEGATIVE
}
