/*
 * Fills a grid with one cell per icon, labelled with the localized word list and gated by the
 * premium flag. Each bind re-reads the premium flag and secondary language from AppPrefs, so a
 * purchase or language change shows up on the next bind. Free users can open positions 0–9 in
 * VocabsViewerActivity, which speaks the name first when sound is on. Other positions show a badge
 * and hand the tap to the VocabClickListener. A single TextToSpeech engine is shared by all cells
 * and lives until shutdown is called.
 */
package vocab.adapter;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.speech.tts.TextToSpeech;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.res.ResourcesCompat;
import androidx.recyclerview.widget.RecyclerView;

import app.vocabulary.AppLinks;
import app.vocabulary.LocalizedWordLists;
import app.vocabulary.PremiumDialog2;
import app.vocabulary.VocabClickListener;

import in.elrerel.kidsvocab.R;
import in.elrerel.kidsvocab.vocabviewer.VocabsViewerActivity;
import vocab.core.AppPrefs;
import vocab.core.VocabConfig;

public class VocabGridAdapter extends RecyclerView.Adapter<VocabGridAdapter.GridHolder> {

    private final Context context;


    private String[] categories;
    private int[] icons;
    private boolean isPremium;
    private Activity activity;
    private TextToSpeech tts;
    private VocabClickListener clickListener;
    private final AppPrefs prefs;

    public VocabGridAdapter(Context context, String[] categories, int[] icons, Activity activity, VocabClickListener clickListener) {
        this.context = context;
        this.categories = categories;
        this.icons = icons;
        this.activity = activity;
        // Created once per adapter and shared by every cell's click handler; the init status is
        // ignored.
        this.tts = new TextToSpeech(context, new TextToSpeech.OnInitListener() {
            @Override
            public void onInit(int i) {

            }
        });
        this.clickListener = clickListener;
        this.prefs = new AppPrefs(context);
    }

    // Releases the speech engine; the screen that made this adapter calls it when destroyed.
    public void shutdown() {
        tts.stop();
        tts.shutdown();
    }

    @Override
    public int getItemCount() {
        // The grid is sized by the icon array, so categories and the localized names must hold at
        // least as many entries, or indexing by position throws.
        return icons.length;
    }

    @Override
    public void onBindViewHolder(@NonNull VocabGridAdapter.GridHolder holder, @SuppressLint("RecyclerView") final int position) {

        // Holders are recycled, so the badge left by a locked cell is cleared before this position
        // decides its own state.
        holder.premiumBadge.setVisibility(View.GONE);
        holder.vocabIcon.setImageResource(icons[position]);
        isPremium=prefs.isPremiumUser();
        final String[] names= LocalizedWordLists.getLocalizedWords(context);
        // "hi" is also the stored default, so a user who never picked a language gets the
        // icon-only layout.
        if (!prefs.getSecondaryLang().equals("hi")) {
            holder.vocabName.setText(names[position]);
            //languages other than Hindi show the translated name in a custom font
            Typeface typeface = ResourcesCompat.getFont(context, R.font.boo_rush_font);
            holder.vocabName.setTypeface(typeface);
            // Only these three languages get the smaller 20sp size; other languages keep the size
            // from the layout.
            if(prefs.getSecondaryLang().equals("ru")||
                    prefs.getSecondaryLang().equals("kn")||
                    prefs.getSecondaryLang().equals("ja"))
                holder.vocabName.setTextSize(20.0f);

        }
        else
            holder.vocabName.setVisibility(View.GONE);
        // free users can open only the first 10 categories
        if (isPremium || position < 10) {
            // This block and the one below have complementary conditions, so each bind sets
            // exactly one listener, replacing the one from the recycled holder's previous
            // position.
            holder.vocabIcon.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent = new Intent(context, VocabsViewerActivity.class);
                    // The viewer gets the English category name for lookups and the translated
                    // name for display.
                    intent.putExtra("vocab_name", categories[position]);
                    intent.putExtra(VocabConfig.translatedVocabKey,names[position]);
                    // Needed because the stored context may not be an Activity, and starting an
                    // activity from a non-Activity context requires a new task.
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    // Without a network the viewer is not opened and the dialog is shown instead;
                    // speech also only happens on this path.
                    if(AppLinks.isNetworkAvailable(context)) {
                        if(!prefs.isSoundMuted()){ //sound is enabled here
                            // QUEUE_ADD plays after speech already queued instead of cutting it
                            // off.
                            tts.speak(names[position], TextToSpeech.QUEUE_ADD, null);
                        }
                        context.startActivity(intent);
                    }
                    else{
                        PremiumDialog2 pd= new PremiumDialog2(activity);
                        pd.show();
                    }
                }
            });
            holder.premiumBadge.setVisibility(View.GONE);

        }

        // Example: a free user at position 12 gets the badge and the listener callback; at
        // position 9 the first branch applies instead.
        if (!isPremium && position >= 10) {
            holder.vocabIcon.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    clickListener.onVocabClick();
                }
            });
            holder.premiumBadge.setVisibility(View.VISIBLE);
        }

    }

    @NonNull
    @Override
    public VocabGridAdapter.GridHolder onCreateViewHolder(@NonNull ViewGroup parent, int i) {
        // attachToRoot is false because the RecyclerView attaches the item view itself.
        View view = LayoutInflater.from(context).inflate(R.layout.grid_item, parent, false);
        return new GridHolder(view);
    }

    /**
     * Looks up the three cell views once per holder so binds do not repeat findViewById.
     */
    public class GridHolder extends RecyclerView.ViewHolder {


        public ImageView vocabIcon, premiumBadge;
        public TextView vocabName;


        public GridHolder(@NonNull View itemView) {
            super(itemView);
            premiumBadge = itemView.findViewById(R.id.premium_img);
            vocabIcon = itemView.findViewById(R.id.vocabIcon);
            vocabName = itemView.findViewById(R.id.vocabName);
        }
    }

}
