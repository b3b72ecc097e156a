// Stand-in for the SNavigationDrawer library's menu item model: one drawer entry with its title and
// image resource.
package unnamed;

public class MenuItemModel {

    public final String title;
    public final int imageRes;

    public MenuItemModel(String title, int imageRes) {
        this.title = title;
        this.imageRes = imageRes;
    }
}
