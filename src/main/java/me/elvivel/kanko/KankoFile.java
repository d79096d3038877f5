/*
 * Pairs one page of a directory listing with the total entry count before paging, so callers can
 * tell whether more pages exist.
 */
package me.elvivel.kanko;

import java.util.List;

public class KankoFile {
    private List<String> files;
    private int defaultListSize;

    public KankoFile(List<String> files, int defaultListSize) {
        this.files = files;
        this.defaultListSize = defaultListSize;
    }

    public int getDefaultListSize() {
        return defaultListSize;
    }

    public List<String> getFiles() {
        return files;
    }
}
