/*
 * Binds top-scorer table data onto list row views, with one static method for the header row and
 * one for each player row. Both methods use the view-holder pattern. A recycled convertView is
 * reused only if its tag is the matching holder type. Otherwise a fresh layout is inflated, its
 * child views are looked up once, and they are cached in a holder stored as the tag. Each method
 * then shows or hides child views per item, so a reused row never keeps visibility left over from
 * its previous item.
 */
package eu.ralravik.RalraVik_cz.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import eu.ralravik.RalraVik_cz.App;
import eu.ralravik.RalraVik_cz.R;
import eu.ralravik.RalraVik_cz.data.TopScorersModel;
import eu.ralravik.RalraVik_cz.utils.sharedResources.CountryFlagResolverImpl;
import eu.ralravik.RalraVik_cz.view.fragment.detail.TabFragment;
import eu.ralravik.RalraVik_cz.view.playerpage.click.PlayerPageNavigator;

public class TopScorersViewFiller extends ViewFiller {
    /**
     * Own static context, which hides the inherited ViewFiller.context; it stays null until the
     * first fill call runs initContext, and it is needed before the highlighted colour can be
     * resolved.
     */
    public static Context context;

    protected static void initContext(){
        context = App.getContext();
    }

    /**
     * Fills a header row with up to six column labels; labels beyond the sixth are ignored, and
     * missing ones collapse their views to GONE. For example, three labels show columnLabel_0 to
     * columnLabel_2 and hide columnLabel_3 to columnLabel_5. The sectionNumber and clickController
     * arguments are not read here.
     */
    static public View fillHeaderView(LayoutInflater inflater, View convertView, ViewGroup parent, final TopScorersModel.Header item, int sectionNumber, TabFragment.FakeListItemController clickController){


        final HeaderRowHolder holder;

        if (context == null)
            initContext();
        // The tag check matters because a player row can come back as convertView, and casting its
        // PlayerRowHolder would fail, so such a view is not reused and a header layout is inflated
        // instead.
        if (convertView == null || !(convertView.getTag() instanceof HeaderRowHolder)) {
            final LayoutInflater layoutInflater = inflater;
            convertView = layoutInflater.inflate(R.layout.topscorers_header_row_layout, parent, false);
            holder = new HeaderRowHolder();
            holder.columnLabel_0 = (TextView)convertView.findViewById(R.id.columnLabel_0);
            holder.columnLabel_1 = (TextView)convertView.findViewById(R.id.columnLabel_1);
            holder.columnLabel_2 = (TextView)convertView.findViewById(R.id.columnLabel_2);
            holder.columnLabel_3 = (TextView)convertView.findViewById(R.id.columnLabel_3);
            holder.columnLabel_4 = (TextView)convertView.findViewById(R.id.columnLabel_4);
            holder.columnLabel_5 = (TextView)convertView.findViewById(R.id.columnLabel_5);

            convertView.setTag(holder);
        }else{
            holder = (HeaderRowHolder)convertView.getTag();
        }

        // Each slot is set back to VISIBLE as well as hidden, because a recycled row may have had
        // that slot hidden for an earlier, shorter label array.
        if (item.columnLabels.length >0){
            holder.columnLabel_0.setVisibility(View.VISIBLE);
            holder.columnLabel_0.setText(item.columnLabels[0]);
        }else{
            holder.columnLabel_0.setVisibility(View.GONE);
        }

        if (item.columnLabels.length >1){
            holder.columnLabel_1.setVisibility(View.VISIBLE);
            holder.columnLabel_1.setText(item.columnLabels[1]);
        }else{
            holder.columnLabel_1.setVisibility(View.GONE);
        }

        if (item.columnLabels.length >2){
            holder.columnLabel_2.setVisibility(View.VISIBLE);
            holder.columnLabel_2.setText(item.columnLabels[2]);
        }else{
            holder.columnLabel_2.setVisibility(View.GONE);
        }

        if (item.columnLabels.length >3){
            holder.columnLabel_3.setVisibility(View.VISIBLE);
            holder.columnLabel_3.setText(item.columnLabels[3]);
        }else{
            holder.columnLabel_3.setVisibility(View.GONE);
        }

        if (item.columnLabels.length >4){
            holder.columnLabel_4.setVisibility(View.VISIBLE);
            holder.columnLabel_4.setText(item.columnLabels[4]);
        }else{
            holder.columnLabel_4.setVisibility(View.GONE);
        }

        if (item.columnLabels.length >5){
            holder.columnLabel_5.setVisibility(View.VISIBLE);
            holder.columnLabel_5.setText(item.columnLabels[5]);
        }else{
            holder.columnLabel_5.setVisibility(View.GONE);
        }


        return convertView;

    }

    /**
     * Fills one player row: it picks the highlighted or plain background from item.active, lets
     * the navigator bind the player id and click handling to the row, then sets the flag, rank,
     * name and the three optional stat columns.
     */
    static public View fillPlayerRowView(LayoutInflater inflater, View convertView, ViewGroup parent, final TopScorersModel.PlayerRow item,
                                         final PlayerPageNavigator clickController){
        final PlayerRowHolder holder;

        if (context == null)
            initContext();


        if (convertView == null || !(convertView.getTag() instanceof PlayerRowHolder)) {
            convertView = inflater.inflate(R.layout.topscorers_player_row_layout, parent, false);
            holder = new PlayerRowHolder();
            holder.countryFlag = (ImageView)convertView.findViewById(R.id.country_flag);
            holder.name = (TextView)convertView.findViewById(R.id.player_name);
            holder.rank = (TextView)convertView.findViewById(R.id.player_rank);
            holder.points = (TextView)convertView.findViewById(R.id.player_points);
            holder.goals = (TextView)convertView.findViewById(R.id.player_goals);
            holder.asissts = (TextView)convertView.findViewById(R.id.player_asisst);

            convertView.setTag(holder);
        }else{
            holder = (PlayerRowHolder)convertView.getTag();
        }

        // The backgrounds are configured on the navigator before fillView, which is the call that
        // receives convertView; an inactive row passes 0 as the unclickable colour.
        if (item.active) {
            clickController.setColorBgUnclickable(ContextCompat.getColor(context, R.color.highlighted_background));
            clickController.setResourceBgClickable(R.drawable.listview_selector_with_background_highlighted);
        } else {
            clickController.setColorBgUnclickable(0);
            clickController.setResourceBgClickable(R.drawable.listview_selector);
        }
        clickController.fillView(item.id, convertView);

        // The resolver maps the country value to a drawable resource id, which is set directly on
        // the flag image.
        int flagID = CountryFlagResolverImpl.INSTANCE.resolve(item.country);
        holder.countryFlag.setImageResource(flagID);
        // Rank is shown with a trailing dot, so a rank of 3 reads "3.".
        holder.rank.setText(item.rank+".");
        holder.name.setText(item.name);

        // A null stat hides its column instead of showing empty text; goals, points and assists
        // are each handled on their own, so any mix can be shown.
        if (item.goals != null){
            holder.goals.setVisibility(View.VISIBLE);
            holder.goals.setText(item.goals);
        }else{
            holder.goals.setVisibility(View.GONE);
        }

        if (item.points != null){
            holder.points.setVisibility(View.VISIBLE);
            holder.points.setText(item.points);
        }else{
            holder.points.setVisibility(View.GONE);
        }

        if (item.assists != null){
            holder.asissts.setVisibility(View.VISIBLE);
            holder.asissts.setText(item.assists);
        }else{
            holder.asissts.setVisibility(View.GONE);
        }

        return convertView;
    }
    /**
     * Caches the six header label views so findViewById runs only when a header row is first
     * inflated.
     */
    static class HeaderRowHolder
    {
        TextView columnLabel_0;
        TextView columnLabel_1;
        TextView columnLabel_2;
        TextView columnLabel_3;
        TextView columnLabel_4;
        TextView columnLabel_5;

    }
    /**
     * Caches a player row's child views; it is stored as the row's tag and reused on each recycle.
     */
    static class PlayerRowHolder
    {
        ImageView countryFlag;
        TextView name;
        TextView rank;

        TextView goals;
        TextView points;
        TextView asissts;


    }
}
