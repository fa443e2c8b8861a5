package app.contentmanagement;

/** @noinspection ALL*/
public interface ManageContentsInChapterEntryPoint {

}
