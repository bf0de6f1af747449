/*
 * Info sentence model whose text can be extended with a translated final-result-only notice.
 * recycle resets both fields for reuse, while the background and colour are fixed resources.
 */
package eu.ralravik.RalraVik_cz.view.event.detail.header;

import eu.ralravik.RalraVik_cz.R;
import eu.ralravik.RalraVik_cz.Translate;

public class InfoSentenceModelImpl implements InfoSentenceModel {

    private String text;
    private boolean hasOnlyFinalResult;

    public void recycle() {
        this.text = null;
        this.hasOnlyFinalResult = false;
    }

    public void setText(String text) {
        this.text = text;
    }

    public void setHasOnlyFinalResult(boolean hasOnlyFinalResult) {
        this.hasOnlyFinalResult = hasOnlyFinalResult;
    }

    @Override
    public String getText() {
        String infoSentence = text;
        if ( hasOnlyFinalResult ) {
            final String hasOnlyFinalResultExp = Translate.get("TRANS_FINAL_RESULT_ONLY_SHORT")+" - "+Translate.get("TRANS_FINAL_RESULT_ONLY");
            // With text "Rain delay" and the flag set, the result is "Rain delay", a newline, the
            // short notice, " - ", then the long notice. Null or empty text yields the notice
            // alone.
            infoSentence = (infoSentence == null || infoSentence.equals("") ? hasOnlyFinalResultExp : infoSentence +"\n"+ hasOnlyFinalResultExp);
        }
        return infoSentence;
    }

    @Override
    public int getBackgroundResource() {
        return R.drawable.event_detail_event_info;
    }

    @Override
    public int getTextColor() {
        return R.color.event_info_text;
    }
}
