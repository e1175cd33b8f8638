/*
 * Lets the user pick an image and reads a UPI payment code from it. onCreate registers the result
 * launcher and wires up the pick button. After validation, onUpiValidated either moves on to
 * PB_ScanAndPayActivity with the payee or shows the error and stays on this screen.
 */
package app.elriro.earnreward.paybites.Activities;

import android.content.Intent;
import android.os.Bundle;
import android.provider.MediaStore;

import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.view.inputmethod.TaggedCallback;

import app.elriro.earnreward.paybites.Models.PB_GiveawayModel;
import app.elriro.earnreward.paybites.R;
import app.elriro.earnreward.paybites.Utils.PB_Common;

/**
 * Reads a payment QR code from a picked image. The pick result goes to TaggedCallback tag 4,
 * which decodes the code and validates it with PB_ValidateUpi_Async; the reply comes back to
 * onUpiValidated.
 */
public class PB_ScanActivity extends AppCompatActivity {
    // Set by the result callback once a decoded code has been handled.
    public boolean isScanHandled;
    public ActivityResultLauncher<Intent> pickImageLauncher;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        PB_Common.applyWindowStyle(this);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pb_scan);
        // registerForActivityResult must run before the activity is started, which is why it sits
        // in onCreate.
        pickImageLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(),
                (ActivityResultCallback) new TaggedCallback(this, 4));
        findViewById(R.id.ivBack).setOnClickListener(v -> onBackPressed());
        // ACTION_PICK on the external images collection opens a gallery picker, and its result
        // goes to the callback registered above.
        findViewById(R.id.btnPickImage).setOnClickListener(v ->
                pickImageLauncher.launch(new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI)));
    }

    /**
     * Status "1" opens the payment form for the validated payee. Any other status shows the
     * server's message, and another image may be picked.
     */
    public void onUpiValidated(PB_GiveawayModel model) {
        if (model.getStatus().equals("1")) {
            // PB_ScanAndPayActivity reads the upiId and name extras to fill in the payee.
            startActivity(new Intent(this, PB_ScanAndPayActivity.class)
                    .putExtra("upiId", model.getUpiId())
                    .putExtra("name", model.getName()));
            // Finishing here means that going back from the payment form does not return to the
            // scanner.
            finish();
        } else {
            // Cleared so the next picked image is handled again.
            isScanHandled = false;
            PB_Common.showAlertDialog(this, getString(R.string.error), model.getMessage(), false);
        }
    }
}
