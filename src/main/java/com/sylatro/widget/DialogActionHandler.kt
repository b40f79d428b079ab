/*
 * Handles the answer to a confirmation dialog for adding or removing a favourite. POSITIVE flips
 * the favourite flag of channel. When a favourite is removed while the menu shows the "收藏"
 * category, it also drops target from the shown list; if the list becomes empty, it resets to the
 * "all" type and closes the menu. NEGATIVE only dismisses the dialog.
 */
package com.sylatro.widget

import com.blankj.utilcode.util.ToastUtils
import com.sylatro.data.room.entity.ChannelEntity
import com.sylatro.utils.AppStorage

// 收藏/取消收藏确认弹窗的回调
class DialogActionHandler(
    private val channel: ChannelEntity?,
    private val isFavorite: Boolean,
    private val menuDialog: ChannelMenuDialog,
    private val target: ChannelEntity
) : (CommonDialog, CommonDialog.DialogAction) -> Unit {
    override operator fun invoke(dialog: CommonDialog, action: CommonDialog.DialogAction) {
        when (action) {
            CommonDialog.DialogAction.POSITIVE -> {
                dialog.dismiss()
                // A null channel skips the update, but the toast and the list changes still run.
                channel?.let {
                    menuDialog.playerViewModel.updateFavorite(
                        it,
                        !isFavorite
                    )
                }
                if (!isFavorite) {
                    ToastUtils.showShort("收藏频道成功!")
                } else {
                    ToastUtils.showShort("频道取消收藏!")
                    if ("收藏" == menuDialog.categoryName) {
                        // Example: items [A, B] with target B leave [A]. A null adapter or item
                        // list leaves the list empty, which triggers the reset below.
                        val list: MutableList<ChannelEntity> = ArrayList()
                        menuDialog.channelAdapter?.getItems()?.filter { it.id != target.id }
                            ?.let { list.addAll(it) }

                        menuDialog.playerViewModel.channelListLive.value = list

                        if (list.size == 0) {
                            AppStorage.getInstance()?.remove("lastChannelType")
                            menuDialog.playerViewModel.channelTypeLive.value = "all"
                            menuDialog.playerViewModel.reloadChannels()
                            menuDialog.dismiss()
                        }

                        menuDialog.channelAdapter?.setItems(list)

                    }
                }


                // Runs after every positive answer, including when the menu was just dismissed.
                menuDialog.categoryChangeCallback?.invoke()
            }
            CommonDialog.DialogAction.NEGATIVE -> {
                dialog.dismiss()
            }
        }
    }


}
