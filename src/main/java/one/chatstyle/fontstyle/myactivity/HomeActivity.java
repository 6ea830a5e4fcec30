/*
 * Shows the home screen with a native ad and four icons, and each icon opens I_MainActivity_srisri
 * once an interstitial closes. Before that, each icon stores its own numeric target code in the
 * static selectedTarget. Taps share the static counter ContinueActivity.clickCount with other
 * screens and alternate between the first and second interstitial placements, so the alternation
 * carries on across activities. onResume requests all three interstitials again unless their
 * failed flags are set, and onBackPressed finishes only from the back interstitial's close
 * callback. When a placement's failed flag is set at close, FailedInterstitial is started after
 * the normal destination.
 */
package one.chatstyle.fontstyle.myactivity;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;

import com.pesonal.adsdk.AdManager;
import com.pesonal.adsdk.FailedInterstitial;

import one.chatstyle.fontstyle.Actcomm.ContinueActivity;
import one.chatstyle.fontstyle.R;

public class HomeActivity extends AppCompatActivity {
    /**
     * Read by I_ArtDetailActivity_srisri to pick the popup label, icon and direct-share app, and
     * "1" to "4" are set by the four icons here. The initial "0" matches none of those branches,
     * so until an icon is tapped the popup keeps its layout defaults and a direct share does
     * nothing.
     */
    public static String selectedTarget = "0";
    private ImageView waIcon, fbIcon, instaIcon, msgIcon;
    /**
     * Made visible only when the standard native ad reports loaded, and removed from layout when
     * it reports failed. On the custom native path nothing here changes it, so the layout's own
     * visibility stands.
     */
    private ImageView bannerImage;
    @Override
    public void onBackPressed() {
        // super.onBackPressed is not called. The activity finishes only inside the close callback,
        // so leaving this screen always waits for the back interstitial step to end.
        AdManager.getInstance(HomeActivity.this).showBackInterstitial(HomeActivity.this, new AdManager.AdCloseListener() {
            @Override
            public void onAdClosed() {
                HomeActivity.this.finish();
                // Checked after finish was requested, so FailedInterstitial is started from the
                // finishing activity and is what the user sees next.
                if (AdManager.backInterstitialFailed) {
                    startActivity(new Intent(HomeActivity.this, FailedInterstitial.class));
                }
            }
        });

    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_home);
        bannerImage = findViewById(R.id.bannerImg);
        // AdManager.useCustomNative picks which container receives the ad. Only the standard path
        // passes a listener, so bannerImage follows load results only on that path.
        if (AdManager.useCustomNative)
            AdManager.getInstance(HomeActivity.this).showHomeCustomNative(HomeActivity.this, findViewById(R.id.custom_native_ad_container));
        else {
            AdManager.getInstance(HomeActivity.this).showHomeNative(HomeActivity.this, findViewById(R.id.native_ad_container), new AdManager.NativeListener() {
                @Override
                public void onLoaded() {
                    bannerImage.setVisibility(View.VISIBLE);
                }

                @Override
                public void onFailed() {
                    bannerImage.setVisibility(View.GONE);
                }
            }, AdManager.nativeAdUnit);
        }
        // The four icons differ only in the target code they store. Each handler otherwise runs
        // the same alternating interstitial flow.
        msgIcon = findViewById(R.id.simpleMsg);
        waIcon = findViewById(R.id.wa);
        fbIcon = findViewById(R.id.fb);
        instaIcon = findViewById(R.id.insts);
        msgIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Stored before any ad is shown, so the value is already in place when
                // I_MainActivity_srisri and the screens after it read it.
                HomeActivity.selectedTarget = "1";
                // Taps alternate between the two interstitial placements
                if (ContinueActivity.clickCount++ % 2 == 0) {
                    // clickCount is incremented before this log, so the logged value is one above
                    // the value tested. With clickCount at 0, the test 0 % 2 == 0 picks the first
                    // placement and logs admob11. The next tap tests 1, takes the other branch and
                    // logs admob22.
                    Log.e("aks", "admob1" + ContinueActivity.clickCount);
                    AdManager.getInstance(HomeActivity.this).showFirstInterstitial(HomeActivity.this, new AdManager.AdCloseListener() {
                        @Override
                        public void onAdClosed() {
                            // When the first placement is flagged failed, the destination is
                            // started first and FailedInterstitial second, which places
                            // FailedInterstitial above it.
                            if (AdManager.firstInterstitialFailed) {
                                startActivity(new Intent(HomeActivity.this, I_MainActivity_srisri.class));
                                startActivity(new Intent(HomeActivity.this, FailedInterstitial.class));
                            } else {
                                startActivity(new Intent(HomeActivity.this, I_MainActivity_srisri.class));
                            }
                        }
                    });
                } else {
                    Log.e("aks", "admob2" + ContinueActivity.clickCount);
                    // Mirrors the first-placement branch but reads secondInterstitialFailed in its
                    // close callback.
                    AdManager.getInstance(HomeActivity.this).showSecondInterstitial(HomeActivity.this, new AdManager.AdCloseListener() {
                        @Override
                        public void onAdClosed() {
                            if (AdManager.secondInterstitialFailed) {
                                startActivity(new Intent(HomeActivity.this, I_MainActivity_srisri.class));
                                startActivity(new Intent(HomeActivity.this, FailedInterstitial.class));
                            } else {
                                startActivity(new Intent(HomeActivity.this, I_MainActivity_srisri.class));
                            }
                        }
                    });

                }
            }
        });
        waIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                HomeActivity.selectedTarget = "2";
                // Same counter test and flow as the message icon, with code "2".
                if (ContinueActivity.clickCount++ % 2 == 0) {
                    Log.e("aks", "admob1" + ContinueActivity.clickCount);
                    AdManager.getInstance(HomeActivity.this).showFirstInterstitial(HomeActivity.this, new AdManager.AdCloseListener() {
                        @Override
                        public void onAdClosed() {
                            if (AdManager.firstInterstitialFailed) {
                                startActivity(new Intent(HomeActivity.this, I_MainActivity_srisri.class));
                                startActivity(new Intent(HomeActivity.this, FailedInterstitial.class));
                            } else {
                                startActivity(new Intent(HomeActivity.this, I_MainActivity_srisri.class));
                            }
                        }
                    });
                } else {
                    Log.e("aks", "admob2" + ContinueActivity.clickCount);
                    AdManager.getInstance(HomeActivity.this).showSecondInterstitial(HomeActivity.this, new AdManager.AdCloseListener() {
                        @Override
                        public void onAdClosed() {
                            if (AdManager.secondInterstitialFailed) {
                                startActivity(new Intent(HomeActivity.this, I_MainActivity_srisri.class));
                                startActivity(new Intent(HomeActivity.this, FailedInterstitial.class));
                            } else {
                                startActivity(new Intent(HomeActivity.this, I_MainActivity_srisri.class));
                            }
                        }
                    });
                }
            }
        });
        fbIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Same flow with code "3".
                HomeActivity.selectedTarget = "3";
                if (ContinueActivity.clickCount++ % 2 == 0) {
                    Log.e("aks", "admob1" + ContinueActivity.clickCount);
                    AdManager.getInstance(HomeActivity.this).showFirstInterstitial(HomeActivity.this, new AdManager.AdCloseListener() {
                        @Override
                        public void onAdClosed() {
                            if (AdManager.firstInterstitialFailed) {
                                startActivity(new Intent(HomeActivity.this, I_MainActivity_srisri.class));
                                startActivity(new Intent(HomeActivity.this, FailedInterstitial.class));
                            } else {
                                startActivity(new Intent(HomeActivity.this, I_MainActivity_srisri.class));
                            }
                        }
                    });
                } else {
                    Log.e("aks", "admob2" + ContinueActivity.clickCount);
                    AdManager.getInstance(HomeActivity.this).showSecondInterstitial(HomeActivity.this, new AdManager.AdCloseListener() {
                        @Override
                        public void onAdClosed() {
                            if (AdManager.secondInterstitialFailed) {
                                startActivity(new Intent(HomeActivity.this, I_MainActivity_srisri.class));
                                startActivity(new Intent(HomeActivity.this, FailedInterstitial.class));
                            } else {
                                startActivity(new Intent(HomeActivity.this, I_MainActivity_srisri.class));
                            }
                        }
                    });
                }
            }
        });
        instaIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Same flow with code "4".
                HomeActivity.selectedTarget = "4";
                if (ContinueActivity.clickCount++ % 2 == 0) {
                    Log.e("aks", "admob1" + ContinueActivity.clickCount);
                    AdManager.getInstance(HomeActivity.this).showFirstInterstitial(HomeActivity.this, new AdManager.AdCloseListener() {
                        @Override
                        public void onAdClosed() {
                            if (AdManager.firstInterstitialFailed) {
                                startActivity(new Intent(HomeActivity.this, I_MainActivity_srisri.class));
                                startActivity(new Intent(HomeActivity.this, FailedInterstitial.class));
                            } else {
                                startActivity(new Intent(HomeActivity.this, I_MainActivity_srisri.class));
                            }
                        }
                    });
                } else {
                    Log.e("aks", "admob2" + ContinueActivity.clickCount);
                    AdManager.getInstance(HomeActivity.this).showSecondInterstitial(HomeActivity.this, new AdManager.AdCloseListener() {
                        @Override
                        public void onAdClosed() {
                            if (AdManager.secondInterstitialFailed) {
                                startActivity(new Intent(HomeActivity.this, I_MainActivity_srisri.class));
                                startActivity(new Intent(HomeActivity.this, FailedInterstitial.class));
                            } else {
                                startActivity(new Intent(HomeActivity.this, I_MainActivity_srisri.class));
                            }
                        }
                    });

                }
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Each placement is requested again every time the activity resumes, including on return
        // from I_MainActivity_srisri, unless its failed flag is already set. The listeners are
        // empty, so load results are not acted on here.
        if (!AdManager.firstInterstitialFailed) {
            AdManager.getInstance(this).loadFirstInterstitial(HomeActivity.this, new AdManager.InterstitialLoadListener() {
                @Override
                public void onLoaded() {
                }

                @Override
                public void onFailed() {
                }
            }, AdManager.firstInterstitialUnit);
        }


        // The second placement is loaded independently of the first, so one failing does not stop
        // the other from being requested.
        if (!AdManager.secondInterstitialFailed) {
            AdManager.getInstance(this).loadSecondInterstitial(HomeActivity.this, new AdManager.InterstitialLoadListener() {
                @Override
                public void onLoaded() {
                }

                @Override
                public void onFailed() {
                }
            }, AdManager.secondInterstitialUnit);
        }

        // The back placement is the one onBackPressed shows. I_ArtDetailActivity_srisri requests
        // it again in its own onResume.
        if (!AdManager.backInterstitialFailed) {
            AdManager.getInstance(this).loadBackInterstitial(HomeActivity.this, new AdManager.InterstitialLoadListener() {
                @Override
                public void onLoaded() {
                }

                @Override
                public void onFailed() {
                }
            }, AdManager.backInterstitialUnit);
        }
    }
}
