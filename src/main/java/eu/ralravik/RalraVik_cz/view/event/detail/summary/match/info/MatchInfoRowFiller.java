/*
 * Binds one match-info view model onto a row's views. The icon and title are always set, then at
 * most two values are shown, each as text with a country flag image. Flag numbers are turned into
 * drawable resources by the injected IconResourceResolver. Every branch sets the state of each
 * value view, so a reused row keeps nothing from the model it showed before.
 */
package eu.ralravik.RalraVik_cz.view.event.detail.summary.match.info;

import android.content.Context;
import android.view.View;

import kotlin.jvm.internal.Intrinsics;

import eu.ralravik.RalraVik_cz.utils.sharedResources.IconResourceResolver;
import eu.ralravik.RalraVik_cz.view.util.ViewHolderFiller;

public final class MatchInfoRowFiller implements ViewHolderFiller<MatchInfoRowViewHolder, MatchInfoViewModel> {

    private final IconResourceResolver iconResourceResolver;

    public MatchInfoRowFiller(IconResourceResolver iconResourceResolver) {
        Intrinsics.checkParameterIsNotNull(iconResourceResolver, "iconResourceResolver");

        this.iconResourceResolver = iconResourceResolver;
    }

    @Override
    public void fillHolder(Context context, MatchInfoRowViewHolder holder, MatchInfoViewModel model) {
        Intrinsics.checkParameterIsNotNull(context, "context");
        Intrinsics.checkParameterIsNotNull(holder, "holder");
        Intrinsics.checkParameterIsNotNull(model, "model");

        // The icon is a drawable resource id, which the list provider takes from the match-info
        // type.
        holder.getMatchInfoIcon().setImageResource(model.getIcon());
        holder.getMatchInfoTitle().setText(model.getTitle());

        // A model with no values clears the value views and stops here, because the code below
        // needs the first value.
        if (model.getValues().isEmpty()) {
            holder.getMatchInfoText().setText("");
            holder.getMatchInfoFlag().setVisibility(View.GONE);
            holder.getMatchInfoSecondText().setVisibility(View.GONE);
            holder.getMatchInfoSecondFlag().setVisibility(View.GONE);
            return;
        }

        // Any values after index 1 are never shown. A list of three values displays index 0 and
        // index 1 only.
        holder.getMatchInfoText().setText(model.getValues().get(0).getText());

        // A flag of 0 hides the first flag view instead of being resolved, so such a value shows
        // only its text.
        if (model.getValues().get(0).getFlag() == 0) {
            holder.getMatchInfoFlag().setVisibility(View.GONE);
        } else {
            holder.getMatchInfoFlag().setVisibility(View.VISIBLE);
            holder.getMatchInfoFlag().setImageResource(
                    iconResourceResolver.resolve(model.getValues().get(0).getFlag()));
        }

        // The second text and the second flag are shown or hidden together.
        if (model.getValues().size() > 1) {
            holder.getMatchInfoSecondText().setVisibility(View.VISIBLE);
            holder.getMatchInfoSecondText().setText(model.getValues().get(1).getText());

            holder.getMatchInfoSecondFlag().setVisibility(View.VISIBLE);
            holder.getMatchInfoSecondFlag().setImageResource(
                    iconResourceResolver.resolve(model.getValues().get(1).getFlag()));
        } else {
            holder.getMatchInfoSecondText().setVisibility(View.GONE);
            holder.getMatchInfoSecondFlag().setVisibility(View.GONE);
        }
    }
}
