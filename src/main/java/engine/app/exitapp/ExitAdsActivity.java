package engine.app.exitapp;

import androidx.appcompat.app.AppCompatActivity;

// SHELL: replaced by the engine's issue (the exit screen; engine.app.ui.ExitAdsActivity is the join candidate)
public class ExitAdsActivity extends AppCompatActivity {
}
