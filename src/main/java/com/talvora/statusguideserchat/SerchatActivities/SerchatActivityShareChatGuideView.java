/*
 * Shows one guide entry picked by the launching intent and reads it aloud with text-to-speech. The
 * "position" extra indexes a fixed array of seven string resources, and "str" gives the title. One
 * button toggles between speaking and stopping, using its own label ("Voice" or "Stop") as the
 * state. A progress dialog covers the gap until speech starts, and the utterance callbacks restore
 * the label. The engine is stopped on pause, and stopped and shut down on back and on destroy.
 */
package com.talvora.statusguideserchat.SerchatActivities;

import android.app.ProgressDialog;
import android.speech.tts.TextToSpeech;
import android.speech.tts.UtteranceProgressListener;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.talvora.statusguideserchat.AbstractOther.SharechatGuideActivity;
import com.talvora.statusguideserchat.AdsCode.AllAdsKeyPlace;
import com.talvora.statusguideserchat.AdsCode.CommonAds;
import com.talvora.statusguideserchat.R;

import java.util.HashMap;
import java.util.Locale;

public class SerchatActivityShareChatGuideView extends SharechatGuideActivity {

    /**
     * Created in the create body and shared by the button handler and every lifecycle override
     * below.
     */
    TextToSpeech mtextToSpeech;
    /**
     * Replaced with a new dialog on each start of speech and dismissed by whichever utterance
     * callback fires first.
     */
    ProgressDialog mprogressDialog;

    @Override
    public int SharechatsetLayout() {
        return R.layout.serchatactivity_guide;
    }

    @Override
    public void SharechatsetOncreatebody() {

        AllAdsKeyPlace.LoadInterstitialAds(this);
        AllAdsKeyPlace.ShowInterstitialAdsOnCreate(this);
        CommonAds.NativeBannerAds(this, findViewById(R.id.adsContainer), findViewById(R.id.bannerLayout));
        CommonAds.BannerAds(this, findViewById(R.id.bannerContainer));

        findViewById(R.id.img_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        // The order fixes the mapping: position 0 shows aa and 6 shows gg. Any position outside
        // 0–6 throws ArrayIndexOutOfBoundsException at the setText below.
        String guidetext[] = {getString(R.string.aa), getString(R.string.bb), getString(R.string.cc), getString(R.string.dd), getString(R.string.ee), getString(R.string.ff), getString(R.string.gg)};

        TextView txttitle = findViewById(R.id.txtTitle);
        TextView txtguide = findViewById(R.id.txtGuide);
        Button Btn_voice = findViewById(R.id.btnVoice);

        // Falls back to 0, the first entry, when the extra is absent.
        int position_voice = getIntent().getIntExtra("position", 0);

        String title = getIntent().getStringExtra("str");
        txttitle.setText(title);
        txtguide.setText(guidetext[position_voice]);
        // The language is set only when initialization did not report ERROR.
        mtextToSpeech = new TextToSpeech(getApplicationContext(), new TextToSpeech.OnInitListener() {
            @Override
            public void onInit(int status) {
                if (status != TextToSpeech.ERROR) {
                    mtextToSpeech.setLanguage(Locale.US);
                }
            }
        });

        Btn_voice.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The button label doubles as the playing flag, compared case-insensitively. Any
                // label other than "Stop" starts speech.
                if (Btn_voice.getText().toString().equalsIgnoreCase("Stop") && mtextToSpeech != null) {
                    Btn_voice.setText("Voice");
                    mtextToSpeech.stop();
                } else {
                    mprogressDialog = new ProgressDialog(SerchatActivityShareChatGuideView.this);
                    mprogressDialog.setMessage("Please wait");
                    mprogressDialog.show();
                    // Registered again on every start, replacing the previous listener.
                    mtextToSpeech.setOnUtteranceProgressListener(new UtteranceProgressListener() {
                        @Override
                        public void onStart(String utteranceId) {
                            mprogressDialog.dismiss();
                        }

                        @Override
                        public void onDone(String utteranceId) {
                            mprogressDialog.dismiss();
                            // utterance callbacks run off the UI thread
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    Btn_voice.setText("Voice");
                                }
                            });
                        }

                        @Override
                        public void onError(String utteranceId) {
                            mprogressDialog.dismiss();
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    Btn_voice.setText("Voice");
                                }
                            });
                        }
                    });
                    // Setting the utterance id key lets the progress listener receive callbacks
                    // for this speak request.
                    HashMap<String, String> hash = new HashMap<>();
                    hash.put(TextToSpeech.Engine.KEY_PARAM_UTTERANCE_ID, "");
                    // QUEUE_FLUSH drops anything still queued or playing before this text is
                    // spoken.
                    mtextToSpeech.speak(txtguide.getText().toString(), TextToSpeech.QUEUE_FLUSH, hash);
                    // Set right after queueing, so a second tap before speech ends takes the stop
                    // branch.
                    Btn_voice.setText("Stop");

                }
            }
        });
    }

    /**
     * The field is not cleared after shutdown, so onDestroy later calls stop and shutdown again on
     * the same instance.
     */
    @Override
    public void onBackPressed() {
        // for voice stop
        if (mtextToSpeech != null) {
            mtextToSpeech.stop();
            mtextToSpeech.shutdown();
        }
        super.onBackPressed();
    }

    @Override
    public void onDestroy() {
        if (mtextToSpeech != null) {
            mtextToSpeech.stop();
            mtextToSpeech.shutdown();
        }
        super.onDestroy();
    }

    @Override
    public void onPause() {
        // Speech is stopped, so nothing keeps talking once the screen leaves the foreground. The
        // engine is released in onDestroy only: a paused screen can come back and speak again.
        if (mtextToSpeech != null) {
            mtextToSpeech.stop();
        }
        super.onPause();
    }

    /**
     * The banner is requested again on every resume, in addition to the request made at create
     * time.
     */
    @Override
    protected void onResume() {
        super.onResume();
        CommonAds.BannerAds(this, findViewById(R.id.bannerContainer));
    }
}
