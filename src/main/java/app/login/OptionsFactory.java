package app.login;

/** The file access ImageParserContext shares between instances (Glide's FileService, which is not public). */
public class OptionsFactory {
}
