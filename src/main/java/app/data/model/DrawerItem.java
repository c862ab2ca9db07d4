/*
 * Holds a drawer entry's icon name, title and link as given, plus a public data object that
 * AppData and BaseDrawerFragment pass as null; none of the values is checked.
 */
package app.data.model;

/**
 * One item of the drawer: its icon's drawable name, its title and the link it opens.
 */
public class DrawerItem {
    private final String icon;
    private final String title;
    private final String link;
    public final Object data;

    public DrawerItem(String icon, String title, String link, Object data) {
        this.icon = icon;
        this.title = title;
        this.link = link;
        this.data = data;
    }

    public String getIcon() {
        return icon;
    }

    public String getTitle() {
        return title;
    }

    public String getLink() {
        return link;
    }
}
