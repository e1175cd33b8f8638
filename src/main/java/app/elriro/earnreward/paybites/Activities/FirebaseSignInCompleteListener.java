/*
 * Completes Google sign-in through Firebase on the login screen. On success it copies the email,
 * photo URL and name from the Firebase user into activity.loginRequest, clears the captcha token,
 * closes the loading dialog and hands the request to PB_Login_Async, unless the device check
 * fails. On failure it only closes the loading dialog and signs out of both services.
 * activity.firebaseAuth, googleSignInClient and loginRequest must all be set before the task
 * completes.
 */
package app.elriro.earnreward.paybites.Activities;

import android.widget.Toast;

import app.elriro.earnreward.paybites.Models.Asyncs.PB_Login_Async;
import app.elriro.earnreward.paybites.Utils.PB_Common;

import com.alpha.common.utility.CommonRootChecker;
import com.alpha.common.utility.CommonUtilities;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.auth.AuthResult;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.FirebaseUser;

import java.util.Objects;

/**
 * Handles the Firebase sign-in result: fills loginRequest from the user and sends it with
 * PB_Login_Async.
 */
class FirebaseSignInCompleteListener implements OnCompleteListener<AuthResult> {
   public final PB_LoginActivity activity;

   public FirebaseSignInCompleteListener(PB_LoginActivity activity) {
      this.activity = activity;
   }

   @Override
   public final void onComplete(Task<AuthResult> task) {
      try {
         if (task.isSuccessful()) {
            FirebaseUser user = this.activity.firebaseAuth.getCurrentUser();
            // The user is read before signing out, so local Firebase and Google sessions are
            // cleared whatever the login request does.
            FirebaseAuth.getInstance().signOut();
            this.activity.googleSignInClient.signOut();
            // The email and photo are set only when present; otherwise loginRequest keeps any
            // values it already holds.
            if (user.getEmail() != null) {
               this.activity.loginRequest.setEmailId(user.getEmail());
            }

            if (user.getPhotoUrl() != null) {
               // replace changes every "96" in the URL string; for example "x96y96" becomes
               // "x256y256".
               this.activity.loginRequest.setProfileImage(user.getPhotoUrl().toString().trim().replace("96", "256"));
               Objects.toString(user.getPhotoUrl());
            }

            // Only the first two space-separated parts are used: "Ann Marie Lee" gives first
            // "Ann", last "Marie". An account with no display name gives empty names.
            if (Objects.toString(user.getDisplayName(), "").trim().contains(" ")) {
               String[] name = user.getDisplayName().trim().split(" ");
               this.activity.loginRequest.setFirstName(name[0]);
               this.activity.loginRequest.setLastName(name[1]);
            } else {
               // Without a space, the whole name becomes the first name: "Ann" gives first name
               // "Ann" and an empty last name.
               this.activity.loginRequest.setFirstName(Objects.toString(user.getDisplayName(), ""));
               this.activity.loginRequest.setLastName("");
            }

            PB_Common.dismissLoadingDialog();
            this.activity.loginRequest.setCaptchaToken("");
            // The rooted-and-developer-mode check runs again right before the login request is
            // sent.
            if (CommonUtilities.isDeveloperModeEnabled(this.activity) && CommonRootChecker.isDeviceRooted()) {
               Toast.makeText(this.activity, "Turn off your Developer Mode", Toast.LENGTH_SHORT).show();
               // finishAffinity closes every activity in the task, so no login request is sent.
               this.activity.finishAffinity();
            } else {
               new PB_Login_Async(this.activity, this.activity.loginRequest);
            }
         } else {
            // A failed task still clears both sessions, so the next attempt starts signed out.
            PB_Common.dismissLoadingDialog();
            FirebaseAuth.getInstance().signOut();
            this.activity.googleSignInClient.signOut();
         }
      } catch (Exception e) {
         e.printStackTrace();
      }

   }
}
