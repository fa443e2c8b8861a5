package app.contentmanagement;

/** @noinspection ALL*/
public interface ManageContentsEntryPoint {
}
