/*
 * Supplies a ViewPager with one page per VocabItem. instantiateItem inflates the page, binds the
 * word and its localized meaning, adds the page to the container and returns the page view itself
 * as the key. That is why isViewFromObject compares by identity and destroyItem removes the same
 * view. Word taps speak through the shared TextToSpeech, and the previous and next controls hand
 * the target position to PageSelectListener.
 */
package vocab.app.core.common;

import android.app.Activity;
import android.speech.tts.TextToSpeech;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;

import java.util.List;

import in.elrerel.kidsvocab.R;
import vocab.core.AppPrefs;
import vocab.data.VocabItem;

/**
 * One page per word: the word, its meaning in the chosen language, and previous/next controls.
 */
public class VocabPagerAdapter extends PagerAdapter {

    private final Activity activity;
    private final List<VocabItem> vocabs;
    private final TextToSpeech tts;
    private final PageSelectListener listener;
    private final AppPrefs prefs;

    public VocabPagerAdapter(Activity activity, List<VocabItem> vocabs, TextToSpeech tts, PageSelectListener listener) {
        this.activity = activity;
        this.vocabs = vocabs;
        this.tts = tts;
        this.listener = listener;
        // The mute flag is read from AppPrefs on every tap, so toggling sound takes effect without
        // rebuilding the pages.
        this.prefs = new AppPrefs(activity);
    }

    @Override
    public int getCount() {
        return vocabs.size();
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        return view == object;
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        View page = LayoutInflater.from(activity).inflate(R.layout.vocab_page, container, false);
        VocabItem vocab = vocabs.get(position);
        TextView word = page.findViewById(R.id.word);
        word.setText(vocab.getName());
        ((TextView) page.findViewById(R.id.meaning)).setText(vocab.getLocalizedName(activity));
        word.setOnClickListener(view -> {
            if (!prefs.isSoundMuted()) {
                // QUEUE_ADD queues the word after any speech already playing instead of cutting it
                // off.
                tts.speak(vocab.getName(), TextToSpeech.QUEUE_ADD, null, null);
            }
        });
        // There is no range check here: the first page passes -1 and the last page passes
        // getCount(), so the listener must handle both.
        page.findViewById(R.id.previous).setOnClickListener(view -> listener.select(position - 1));
        page.findViewById(R.id.next).setOnClickListener(view -> listener.select(position + 1));
        // The PagerAdapter contract requires the adapter to attach the page to the container
        // itself. Without this call the page would never be shown.
        container.addView(page);
        return page;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        container.removeView((View) object);
    }
}
