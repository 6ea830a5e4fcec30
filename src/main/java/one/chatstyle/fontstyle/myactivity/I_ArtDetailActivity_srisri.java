/*
 * Lists the art text styles from the art_style string array in a two-column grid and lets the user
 * copy or share any of them. A LoadStylesTask started in onCreate reads the array behind a
 * non-cancelable progress dialog and only then attaches StyleAdapter, so the grid is empty until
 * the task finishes. Tapping an item's button opens a popup whose label, icon and direct-share
 * destination all depend on HomeActivity.selectedTarget, which this screen only reads. Back
 * navigation from the system key or the on-screen arrow goes through the back interstitial as in
 * HomeActivity, and onResume requests that interstitial again.
 */
package one.chatstyle.fontstyle.myactivity;

import android.app.ProgressDialog;
import android.content.ActivityNotFoundException;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.pesonal.adsdk.AdManager;
import com.pesonal.adsdk.FailedInterstitial;

import one.chatstyle.fontstyle.R;

public class I_ArtDetailActivity_srisri extends AppCompatActivity {
    /**
     * Filled on the background thread by LoadStylesTask and handed to the adapter in
     * onPostExecute. It stays null until then.
     */
    String[] artStyles;
    StyleAdapter adapter;
    /**
     * Created in onPreExecute and dismissed in onPostExecute.
     */
    ProgressDialog progressDialog;
    /**
     * Point to the views of the most recently opened popup. Each tap overwrites both.
     */
    TextView popupTitle;
    ImageView popupLogo;

    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.i_activity_art_detail_srisri);
        // Requests fullscreen after setContentView, which hides the status bar on this screen.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        if (AdManager.useCustomNative)
            AdManager.getInstance(I_ArtDetailActivity_srisri.this).showDetailCustomNative(I_ArtDetailActivity_srisri.this, findViewById(R.id.custom_native_ad_container));
        else {
            AdManager.getInstance(I_ArtDetailActivity_srisri.this).showDetailNative(I_ArtDetailActivity_srisri.this, findViewById(R.id.native_ad_container), new AdManager.NativeListener() {
                @Override
                public void onLoaded() {
                }

                @Override
                public void onFailed() {
                }
            }, AdManager.nativeAdUnit);
        }
        // The adapter is attached later on the main thread in onPostExecute, so nothing in
        // onCreate may read adapter or artStyles.
        new LoadStylesTask().execute();
        findViewById(R.id.iv_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Routes the arrow through onBackPressed so it gets the same interstitial step as
                // the system back key.
                I_ArtDetailActivity_srisri.this.onBackPressed();
            }
        });
    }

    public void onBackPressed() {

        // As in HomeActivity, super.onBackPressed is not called and finish happens only in the
        // close callback. FailedInterstitial is started after finish when the back placement is
        // flagged failed.
        AdManager.getInstance(I_ArtDetailActivity_srisri.this).showBackInterstitial(I_ArtDetailActivity_srisri.this, new AdManager.AdCloseListener() {
            @Override
            public void onAdClosed() {
                I_ArtDetailActivity_srisri.this.finish();
                if (AdManager.backInterstitialFailed) {
                    startActivity(new Intent(I_ArtDetailActivity_srisri.this, FailedInterstitial.class));
                }
            }
        });
    }


    protected void onResume() {
        super.onResume();
        // Reloads only the back placement, the single interstitial this screen shows. The load is
        // skipped once its failed flag is set.
        if (!AdManager.backInterstitialFailed) {
            AdManager.getInstance(this).loadBackInterstitial(this, new AdManager.InterstitialLoadListener() {
                @Override
                public void onLoaded() {
                }

                @Override
                public void onFailed() {
                }
            }, AdManager.backInterstitialUnit);
        }
    }

    /**
     * Binds each style string to a grid cell and owns the share popup. popupWindow holds the
     * latest popup, and the popup's buttons dismiss whatever that field holds at click time.
     */
    public class StyleAdapter extends RecyclerView.Adapter<StyleAdapter.ItemViewHolder> {
        PopupWindow popupWindow;
        Context context;
        String[] styles;

        public class ItemViewHolder extends RecyclerView.ViewHolder {
            FrameLayout itemLayout;
            TextView itemText;
            public ImageView shareButton;

            public ItemViewHolder(View view) {
                super(view);
                this.itemLayout = view.findViewById(R.id.llItemClickId);
                this.itemText = view.findViewById(R.id.txtItemTextId);
                this.shareButton = view.findViewById(R.id.spinner);
            }
        }

        /**
         * styles must be non-null, because getItemCount reads its length. The array is kept
         * exactly as passed.
         */
        public StyleAdapter(Context context, String[] styles) {
            this.context = context;
            this.styles = styles;
        }

        @Override
        public ItemViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
            return new ItemViewHolder(LayoutInflater.from(this.context).inflate(R.layout.i_item_artpic, viewGroup, false));
        }

        @Override
        public void onBindViewHolder(ItemViewHolder itemViewHolder, int position) {
            // style holds this item's text at bind time. The listeners read style rather than the
            // position, so a recycled holder gets a new style on every rebind.
            final String style = this.styles[position];
            itemViewHolder.itemText.setText(style);
            itemViewHolder.shareButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Inflated with a null parent, so the popup root gets no layout params from a
                    // parent. Its size comes from the measurement further down.
                    View popupView = ((LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.i_custom_popup_view, null);
                    popupTitle = popupView.findViewById(R.id.textShare);
                    popupLogo = popupView.findViewById(R.id.textLogo);
                    // The label and icon follow HomeActivity.selectedTarget. Any code other than
                    // "1" to "4" leaves the layout's own text and image.
                    if (HomeActivity.selectedTarget.equals("1")) {
                        popupTitle.setText("Message");
                        popupLogo.setImageResource(R.drawable.i1);

                    } else if (HomeActivity.selectedTarget.equals("2")) {
                        popupTitle.setText("Whatsapp");
                        popupLogo.setImageResource(R.drawable.i2);
                    } else if (HomeActivity.selectedTarget.equals("3")) {
                        popupTitle.setText("Facebook");
                        popupLogo.setImageResource(R.drawable.i3);
                    } else if (HomeActivity.selectedTarget.equals("4")) {
                        popupTitle.setText("Instagram");
                        popupLogo.setImageResource(R.drawable.i4);
                    }

                    popupView.findViewById(R.id.ll_copy).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            // Copy keeps the text inside this app. The two share options hand it
                            // to shareText with direct set to true or false.
                            copyText(style);
                            popupWindow.dismiss();
                        }
                    });
                    popupView.findViewById(R.id.ll_whatsapp).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            shareText(true, style);
                            popupWindow.dismiss();
                        }
                    });
                    popupView.findViewById(R.id.ll_more).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            shareText(false, style);
                            popupWindow.dismiss();
                        }
                    });
                    // The background is non-null so that touches outside the popup can dismiss it.
                    popupWindow = new PopupWindow(popupView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                    popupWindow.setBackgroundDrawable(new BitmapDrawable());
                    popupWindow.setOutsideTouchable(true);
                    // The dismiss listener does nothing, so the popup and its view fields stay
                    // referenced until the next tap replaces them.
                    popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
                        @Override
                        public void onDismiss() {
                        }
                    });
                    // Measuring with UNSPECIFIED in both directions gives the content's natural
                    // size. That size is then set explicitly before the popup is shown below the
                    // tapped button.
                    popupView.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
                    int measuredHeight = popupView.getMeasuredHeight();
                    int measuredWidth = popupView.getMeasuredWidth();
                    popupWindow.setWidth(measuredWidth);
                    popupWindow.setHeight(measuredHeight);
                    popupWindow.showAsDropDown(view);
                }
            });
        }

        /**
         * Puts the text on the clipboard as a plain-text clip labelled "text", replacing the
         * current primary clip, then confirms with a short toast.
         */
        public void copyText(String text) {
            ((ClipboardManager) this.context.getSystemService(Context.CLIPBOARD_SERVICE)).setPrimaryClip(ClipData.newPlainText("text", text));
            Toast.makeText(this.context, "Copied Successfully", Toast.LENGTH_SHORT).show();
        }

        /**
         * When direct is true, this opens the fixed app for selectedTarget directly. Target "1"
         * uses ACTION_VIEW with the SMS MIME type and an sms_body extra, and the others use
         * ACTION_SEND with a fixed package. When direct is false, it uses the system chooser.
         * ActivityNotFoundException is caught only on the direct path, and an unknown target there
         * does nothing.
         */
        public void shareText(boolean direct, String text) {
            // Assigned only in the catch block, where every branch either sets it or returns
            // before the toast.
            String message;
            if (direct) {
                try {
                    if (HomeActivity.selectedTarget.equals("1")) {
                        Intent intent = new Intent(Intent.ACTION_VIEW);
                        // Target "1" sets only a MIME type with no data URI and passes the text in
                        // the sms_body extra.
                        intent.setType("vnd.android-dir/mms-sms");
                        intent.putExtra("sms_body", text);
                        this.context.startActivity(intent);
                    } else if (HomeActivity.selectedTarget.equals("2")) {
                        Intent intent2 = new Intent(Intent.ACTION_SEND);
                        intent2.setType("text/plain");
                        intent2.putExtra(Intent.EXTRA_TEXT, text);
                        // Restricting the intent to one package means a missing or disabled app
                        // raises ActivityNotFoundException instead of opening a picker. The catch
                        // below turns that into a toast.
                        intent2.setPackage("com.whatsapp");
                        this.context.startActivity(intent2);
                    } else if (HomeActivity.selectedTarget.equals("3")) {
                        Intent intent3 = new Intent(Intent.ACTION_SEND);
                        intent3.setType("text/plain");
                        intent3.putExtra(Intent.EXTRA_TEXT, text);
                        intent3.setPackage("com.facebook.orca");
                        this.context.startActivity(intent3);
                    } else if (HomeActivity.selectedTarget.equals("4")) {
                        Intent intent4 = new Intent(Intent.ACTION_SEND);
                        intent4.setType("text/plain");
                        intent4.putExtra(Intent.EXTRA_TEXT, text);
                        intent4.setPackage("com.instagram.android");
                        this.context.startActivity(intent4);
                    }
                } catch (ActivityNotFoundException e) {
                    // The toast is chosen by the same target code that chose the intent. For
                    // example, code "2" with no matching app gives the second message.
                    if (HomeActivity.selectedTarget.equals("1")) {
                        message = "Message Not Installed/Disable.";
                    } else if (HomeActivity.selectedTarget.equals("2")) {
                        message = "Whatsapp Not Installed/Disable.";
                    } else if (HomeActivity.selectedTarget.equals("3")) {
                        message = "Facebook Not Installed/Disable.";
                    } else if (HomeActivity.selectedTarget.equals("4")) {
                        message = "Instagram Not Installed/Disable.";
                    } else {
                        // An unknown target returns without a toast. This also keeps message
                        // definitely assigned at the Toast call.
                        return;
                    }
                    Toast.makeText(this.context, message, Toast.LENGTH_SHORT).show();
                }
            } else {
                // The chooser path has no try block. createChooser lets the user pick among apps
                // that accept text/plain, under the title "Share via".
                Intent intent5 = new Intent();
                intent5.setAction(Intent.ACTION_SEND);
                intent5.setType("text/plain");
                intent5.putExtra(Intent.EXTRA_TEXT, text);
                this.context.startActivity(Intent.createChooser(intent5, "Share via"));
            }
        }

        @Override
        public int getItemCount() {
            // One cell per string in the array, so the count matches the art_style resource
            // length.
            return this.styles.length;
        }
    }

    /**
     * AsyncTask runs onPreExecute and onPostExecute on the main thread and doInBackground between
     * them on a worker thread. Because of that order, artStyles written in doInBackground is
     * visible in onPostExecute.
     */
    private class LoadStylesTask extends AsyncTask<Integer, Void, Void> {
        public Void doInBackground(Integer... params) {
            // Only the resource lookup runs off the main thread, and no views are touched here.
            artStyles = getResources().getStringArray(R.array.art_style);
            return null;
        }

        public void onPreExecute() {
            super.onPreExecute();
            I_ArtDetailActivity_srisri.this.progressDialog = new ProgressDialog(I_ArtDetailActivity_srisri.this);
            I_ArtDetailActivity_srisri.this.progressDialog.setMessage("Loading...");
            // Non-cancelable, so the user cannot dismiss the dialog and use the screen before the
            // grid exists.
            I_ArtDetailActivity_srisri.this.progressDialog.setCancelable(false);
            I_ArtDetailActivity_srisri.this.progressDialog.show();
        }


        public void onPostExecute(Void result) {
            super.onPostExecute(result);
            adapter = new StyleAdapter(I_ArtDetailActivity_srisri.this, artStyles);
            RecyclerView recyclerView = I_ArtDetailActivity_srisri.this.findViewById(R.id.nameRecyclerId);
            // Two columns. The adapter is set after the layout manager, by which point artStyles
            // is already loaded.
            recyclerView.setLayoutManager(new GridLayoutManager(I_ArtDetailActivity_srisri.this, 2));
            recyclerView.setAdapter(I_ArtDetailActivity_srisri.this.adapter);
            // Dismissed last, only after the adapter is attached.
            I_ArtDetailActivity_srisri.this.progressDialog.dismiss();
        }
    }
}
