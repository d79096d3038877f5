/*
 * Holds one entry of a config listing: the owning Config, its full dotted path, whether that path
 * is a section with children, and its value, which is kept only for entries without children.
 */
package me.elvivel.kanko;

public class KankoConfig {
    private Config file;
    private boolean hasChild;
    private String path;
    private Object value;

    public KankoConfig(Config file, String path, boolean hasChild, Object value) {
        this.file = file;
        this.hasChild = hasChild;
        this.path = path;
        if (!hasChild) {
            this.value = value;
        } else {
            this.value = null;
        }
    }

    public Config getFile() {
        return file;
    }

    public boolean hasChild() {
        return hasChild;
    }

    public String getPath() {
        return path;
    }

    public Object getValue() {
        return value;
    }
}
