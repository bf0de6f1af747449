/*
 * Assembles a SoundManagerImpl from Android-backed adapters for the file system, media store
 * content resolver, media values and sound settings, plus a destination directory. Each create
 * call builds a fresh object graph, so no state is shared between managers.
 */
package eu.ralravik.RalraVik_cz.utils.notification.sound;

import android.content.Context;

import eu.ralravik.RalraVik_cz.dependency.content.MediaStoreImpl;
import eu.ralravik.RalraVik_cz.dependency.content.resolver.MediaStoreContentResolverImpl;
import eu.ralravik.RalraVik_cz.dependency.content.value.MediaImpl;
import eu.ralravik.RalraVik_cz.utils.FileUtils;
import eu.ralravik.RalraVik_cz.utils.filesystem.FileImpl;
import eu.ralravik.RalraVik_cz.utils.filesystem.FileSystemImpl;
import eu.ralravik.javalib.dependency.content.ContentValuesBuilder;
import eu.ralravik.javalib.utils.filesystem.File;
import eu.ralravik.javalib.utils.notification.sound.SoundManager;
import eu.ralravik.javalib.utils.notification.sound.SoundManagerImpl;

public class SoundManagerFactory {

	public static SoundManager create(Context context) {
		return new SoundManagerImpl(
				new FileSystemImpl(context),
				new MediaStoreContentResolverImpl(context, new FileUtils()),
				new MediaStoreImpl(new ContentValuesBuilder()),
				new MediaImpl(),
				getSoundsDestinationDir(),
				new SoundSettingsImpl(),
				"eu.ralravik.Rezultati_com"
		);
	}

	/**
	 * Returns null when the external notifications directory is unavailable, and that null is
	 * passed straight into SoundManagerImpl. Otherwise the directory's permissions are widened
	 * before it is wrapped.
	 */
	private static File getSoundsDestinationDir() {
		java.io.File androidNotificationsDir = FileUtils.getExternalStorageNotificationsDir();
		if (androidNotificationsDir == null) {
			return null;
		}
		FileUtils.makeDirRXForAll(androidNotificationsDir);
		return new FileImpl(androidNotificationsDir);
	}
}
