/*
 * Inflates i_activity_main_srisri and binds its one button to start I_ArtDetailActivity_srisri. It
 * keeps no state and never finishes itself, so it stays on the back stack beneath the art screen.
 */
package one.chatstyle.fontstyle.myactivity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import one.chatstyle.fontstyle.R;

/**
 * Opened by each home icon. Its one button leads to the text-art screen.
 */
public class I_MainActivity_srisri extends AppCompatActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.i_activity_main_srisri);
        // findViewById returns null if the layout has no btnArtId, and this call would then throw,
        // so that id must stay in this layout.
        findViewById(R.id.btnArtId).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(I_MainActivity_srisri.this, I_ArtDetailActivity_srisri.class));
            }
        });
    }
}
