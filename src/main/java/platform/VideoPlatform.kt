/*
 * The hosts a linked video can be tagged with, UNKNOWN among them.
 */
package platform

/** Where a linked video is hosted. */
enum class VideoPlatform {
    UNKNOWN,
    YOUTUBE,
    APARAT,
}
