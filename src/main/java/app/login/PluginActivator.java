package app.login;

/** A loaded player plugin: its entry class. */
public class PluginActivator {
    public Class clazz;
}
