/*
 * Archive formats, each bound to the file extension that toString returns, such as ".zip".
 */
package app.storage;

public enum ArchiveFormat{
    JSON(".json"),
    ZIP(".zip"),
    GZIP(".gz");

    public final String extension;
    private ArchiveFormat(String extension) {
        this.extension = extension;
    }
    @Override
    public final String toString(){
        return this.extension;
    }
}
