/*
 * Shows the header of a league page. It inflates league_header_layout into itself and binds the
 * child views, and callers then fill it through the interface setters. Those setters cover league
 * name, country flag and name, league image and the stage button. Either the name button or the
 * stage button can fire an archive callback. When the archive is visible, the name button shows an
 * arrow.
 */
package eu.ralravik.RalraVik_cz.mvp.league.page.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import eu.ralravik.RalraVik_cz.R;
import eu.ralravik.RalraVik_cz.utils.sharedResources.CountryFlagResolverImpl;
import eu.ralravik.RalraVik_cz.view.ImageLoaderView;

public final class LeagueHeaderView extends LinearLayout implements eu.ralravik.javalib.mvp.league.page.view.LeagueHeaderView {

    @BindView(R.id.country_flag) protected ImageView countryFlag;
    @BindView(R.id.country_name) protected TextView countryName;
    @BindView(R.id.league_image) protected ImageLoaderView leagueImage;
    @BindView(R.id.league_name) protected Button leagueName;
    @BindView(R.id.league_stage) protected Button leagueStage;

    public LeagueHeaderView(Context context) {
        super(context);
        init();
    }

    public LeagueHeaderView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    /**
     * Both constructors call this, and inflate must come before bind; otherwise the bound fields
     * stay null and every setter fails.
     */
    private void init(){
        inflate(getContext(), R.layout.league_header_layout, this);
        ButterKnife.bind(this);
    }

    @Override
    public void setLeagueName(String name) {
        leagueName.setText(name);
    }

    @Override
    public void setCountryId(int countryId) {
        // The country id becomes a drawable resource id through the resolver singleton, and that
        // id is used as is.
        int resId = CountryFlagResolverImpl.INSTANCE.resolve(countryId);
        countryFlag.setImageResource(resId);
    }

    @Override
    public void setCountryName(String countryName) {
        this.countryName.setText(countryName);
    }

    @Override
    public void setLeagueImage(String imageName) {
        // A null or empty name falls back to the image name "team".
        leagueImage.setImageName(imageName != null && !imageName.isEmpty() ? imageName : "team");
    }

    @Override
    public void setLeagueStageText(String text) {
        leagueStage.setText(text);
    }

    @Override
    public void setLeagueStageVisibility(boolean visible) {
        // GONE also frees the button's space in the layout, which INVISIBLE would not.
        leagueStage.setVisibility(visible ? View.VISIBLE : GONE);
    }

    @Override
    public void setLeagueStageArchiveOnClickCallback(LeagueArchiveOnClickCallback callback) {
        // A null callback leaves any listener set earlier in place.
        if (callback != null) {
            leagueStage.setOnClickListener(view -> callback.leagueArchiveClicked());
        }
    }

    @Override
    public void setLeagueArchiveOnClickCallback(LeagueArchiveOnClickCallback callback) {
        if (callback != null) {
            leagueName.setOnClickListener(view -> callback.leagueArchiveClicked());
        }
    }

    @Override
    public void setLeagueArchiveVisible(boolean visible) {
        // Slot order is left, top, right, bottom, so the arrow sits at the right; 0 removes it.
        leagueName.setCompoundDrawablesWithIntrinsicBounds(0, 0, visible ? R.drawable.ic_arrow_dark : 0, 0);
    }
}
