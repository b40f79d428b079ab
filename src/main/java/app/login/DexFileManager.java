package app.login;

/** The secondary-dex extractor NonLockFileFilter belongs to (MultiDex's MultiDexExtractor, which is not public). */
public class DexFileManager {
}
