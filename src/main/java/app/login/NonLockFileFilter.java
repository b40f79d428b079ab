/*
 * FileFilter that accepts every file whose name is not exactly MultiDex.lock, comparing
 * case-sensitively.
 */
package app.login;

import java.io.File;
import java.io.FileFilter;

public class NonLockFileFilter implements FileFilter {
	
	public NonLockFileFilter(DexFileManager zipOpenCallbacks) {
		owner = zipOpenCallbacks;
	}
	
	public final DexFileManager owner;
	
	@Override
	public boolean accept(File file) {
		return !file.getName().equals("MultiDex.lock");
	}
}
