/*
 * Handles the confirm dialog for deleting a channel group from the group menu. A shared group is
 * dropped from the stored code list, its preference entry and its file, and then from the
 * repository. For other groups the action value picks custom, local or import-source removal, as
 * marked below. Both buttons close the dialog, and the menu redraws when it is dismissed.
 */
package app.activate;

import java.io.File;

public class DeleteConfirmListener implements ConfirmDialog.Listener {
    public final GroupMenuView owner;
    public final boolean isShared;
    public final ChannelGroup group;
    public final int action;

    public DeleteConfirmListener(GroupMenuView owner, boolean isShared, ChannelGroup group, int action) {
        this.owner = owner;
        this.isShared = isShared;
        this.group = group;
        this.action = action;
    }

    @Override
    public void onCancel(ConfirmDialog dialog) {
        dialog.close();
    }

    @Override
    public void onConfirm(ConfirmDialog dialog) {
        // 确认删除
        if (isShared) {
            SharedChannelManager manager = SharedChannelManager.instance;
            // Holds the manager's lock while checking and editing its shared data.
            synchronized (manager) {
                if (manager.sharedGroups.contains(group) && group.channels != null) {
                    try {
                        String unique = String.valueOf(group.id);
                        StringBuilder builder = new StringBuilder();
                        // Rewrites the †-terminated code list without this group's id; for example
                        // 12†34† minus 12 gives 34†.
                        for (String temp : manager.sharedPrefs.preferences.getString("shared_codes", "").split("†")) {
                            if (!unique.equals(temp)) {
                                builder.append(temp).append("†");
                            }
                        }
                        manager.sharedPrefs.editor.putString("shared_codes", builder.toString()).apply();
                        manager.sharedPrefs.remove(unique);
                        // Deletes the group's file in app storage, the same file loadSharedGroup
                        // reads.
                        new File(manager.context.getFilesDir(), unique).delete();
                        ChannelRepository.instance.removeSharedGroup(group);
                    } catch (Throwable ignore) {
                        ignore.printStackTrace();
                    }
                }
            }
        } else {
            if (51 == action) {
                // 删除自定义
                CustomLiveManager manager = CustomLiveManager.instance;
                // The repository group is removed only when the stored entry was rewritten.
                if (manager.removeCustom(String.valueOf(group.id))) {
                    ChannelRepository.instance.removeCustomGroup(group);
                }
            } else if (61 == action) {
                // 删除本地
                LocalSourceManager manager = LocalSourceManager.instance;
                try {
                    ChannelRepository.instance.removeLocalGroup(manager.group);
                    // Clears the manager's group channels after unlinking it from the repository,
                    // before deleting the stored data.
                    manager.group.channels = null;
                    manager.deleteData();
                } catch (Throwable ignore) {
                    ignore.printStackTrace();
                }
            } else if (71 == action) {
                // 删除导入源
                ImportSourceManager manager = ImportSourceManager.instance;
                try {
                    ChannelRepository.instance.removeImportGroup(manager.group);
                    manager.group.channels = null;
                    manager.file.delete();
                } catch (Throwable ignore) {
                    ignore.printStackTrace();
                }
            }
        }

        dialog.close();
    }

    @Override
    public void onDismiss() {
        owner.refresh();
    }
}
