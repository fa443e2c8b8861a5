/*
 * Callback contract for anything that accepts a content identifier string.
 */
package app.content;

public interface ContentIdSetter {
    void setContentId(String contentId);
}
