/*
 * Supplies a presenter for exit-banner list items that inflates each item, loads a ChannelRec's
 * picture into it, and animates the item when it gains or loses focus. The factory returns a
 * BannerPresenter, which creates one ScaleHelper on its first inflation and shares it with every
 * view holder it makes. Each item view keeps its own FocusAnimator as a view tag, built on the
 * first focus change and reused after that.
 */
package app.login;

import android.content.res.Resources;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.sylatro.R;
import com.tv.core.entity.ExitBannerResponseEntity;

public class ExitBannerPresenter extends PresenterFactory {

    @Override
    public BasePresenter createPresenter() {
        // Each call returns a new BannerPresenter, so each one builds its own helper.
        return new BannerPresenter();
    }

    public static class BannerViewHolder extends BasePresenter.ViewHolder{
        public ImageView bannerImage;
        public BannerViewHolder(View itemView) {
            super(itemView);
            bannerImage = itemView.findViewById(R.id.img_exit_banner);
        }
    }
    public static class BannerPresenter extends BasePresenter{
        public ScaleHelper helper;

        @Override
        public ViewHolder onCreateViewHolder(ViewGroup parent) {
            ViewHolder viewHolder = new BannerViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_exit_banner_list,parent,false));
            // Built only on the first inflation; later holders from this presenter reuse the same
            // helper.
            if (helper == null) {
                helper = new ScaleHelper(4, false);
            }

            viewHolder.view.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                @Override
                public void onFocusChange(View view, boolean hasFocus) {
                    view.setSelected(hasFocus);
                    // Copied to a local so the null check and the later reads see the same object,
                    // even if the public field is reassigned.
                    ScaleHelper scaleHelper = helper;
                    if (scaleHelper == null) {
                        return;
                    }
                    // Caching the animator on the view means it is built once per item view, not
                    // on every focus change.
                    FocusAnimator animator = (FocusAnimator) view.getTag(com.tv.core.R.id.lb_focus_animator);
                    if (animator == null) {
                        Resources resources = view.getResources();
                        int level = scaleHelper.level;
                        // Level 0 means no zoom
                        float scale = level == 0
                                ? 1.0f
                                : resources.getFraction(ZoomFactors.getFractionId(level), 1, 1);
                        animator = new FocusAnimator(view, scale, scaleHelper.useDimmer, 150);
                        view.setTag(com.tv.core.R.id.lb_focus_animator, animator);
                    }
                    // Stops any running animation before new start and delta values are set.
                    animator.scaleAnimator.end();
                    float target = hasFocus ? 1.0f : 0.0f;
                    float current = animator.endScale;
                    // Animate only when the focus level actually changes
                    if (current != target) {
                        // Example: gaining focus from rest gives current 0 and target 1, so delta
                        // is 1 from start 0. Losing focus gives delta -1 from start 1.
                        animator.delta = target - current;
                        animator.startScale = current;
                        animator.scaleAnimator.start();
                    }
                }
            });
            return viewHolder;
        }

        @Override
        public void onBindViewHolder(ViewHolder viewHolder, Object item) {
            // Items of another type, or holders this presenter did not create, are left unbound.
            if (item instanceof ExitBannerResponseEntity.ChannelRec && viewHolder instanceof BannerViewHolder) {
                ExitBannerResponseEntity.ChannelRec channelRec = (ExitBannerResponseEntity.ChannelRec) item;
                ImageLoader.load(((BannerViewHolder) viewHolder).bannerImage, channelRec.getPicUrl(), 12);
            }
        }

        /**
         * Nothing is released here, so the focus animator tag stays on the view for reuse.
         */
        @Override
        public void onUnbindViewHolder(ViewHolder viewHolder) {

        }
    }
}
