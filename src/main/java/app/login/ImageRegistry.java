package app.login;

/** Where ImageParserContext looks thumbnails up (Glide's ThumbnailQuery, which is not public). */
public interface ImageRegistry {
}
