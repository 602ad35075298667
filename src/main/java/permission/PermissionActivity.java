package permission;

import android.Manifest;
import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;

import com.zennolin.cleaner.engine.TransLaunchFullAdsActivity;

/**
 * The older splash's gate: asks for storage and phone access, and whatever the answer goes on
 * to the launch screen with the extras it was given (the screen that needs an access asks again).
 */
public class PermissionActivity extends AppCompatActivity {
    private static final int REQUEST_CODE = 0xAC;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.CALL_PHONE}, REQUEST_CODE);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == REQUEST_CODE) {
            Intent next = new Intent(this, TransLaunchFullAdsActivity.class);
            if (getIntent().getExtras() != null) {
                next.putExtras(getIntent().getExtras());
            }
            startActivity(next);
            finish();
        }
    }
}
