/*
 * Launcher screen that leads to MainActivity. A stored session skips the form. Otherwise Sign In
 * checks the mail and password fields and signs in, while Sign Up also requires a user name,
 * creates the account and writes the users/uid node through createUserNode before leaving. Each
 * path that succeeds ends in openMainScreen, which finishes this activity. Each failure is shown
 * as a toast by showFailure.
 */
package com.elsatix.stockers;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.auth.AuthResult;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.database.FirebaseDatabase;
import com.elsatix.stockers.utils.StockersConstants;

import java.util.HashMap;
import java.util.Map;

/**
 * Launcher screen. A user who is signed in already goes straight to MainActivity; otherwise the
 * form signs in with mail and password, or signs up and creates the user's node under users/uid
 * that MainActivity and the other screens read.
 */
public class SignInActivity extends AppCompatActivity {

    /**
     * Shared by both buttons and by createUserNode, which reads the newly signed-in user's uid
     * from it.
     */
    private FirebaseAuth auth;
    private FirebaseDatabase database;
    private EditText etUserName;
    private EditText etMail;
    private EditText etPassword;
    private Button btnSignIn;
    private Button btnSignUp;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        auth = FirebaseAuth.getInstance();
        // A stored session skips the form entirely.
        if (auth.getCurrentUser() != null) {
            openMainScreen();
            return;
        }
        setContentView(R.layout.activity_sign_in);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE,
                WindowManager.LayoutParams.FLAG_SECURE);
        database = FirebaseDatabase.getInstance();

        etUserName = findViewById(R.id.etUserName);
        etMail = findViewById(R.id.etMail);
        etPassword = findViewById(R.id.etPassword);
        btnSignIn = findViewById(R.id.btnSignIn);
        btnSignUp = findViewById(R.id.btnSignUp);

        btnSignIn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // false leaves the user name out of the check, since sign-in does not use it.
                if (!checkFields(false)) {
                    return;
                }
                // The mail is trimmed but the password is passed exactly as typed.
                auth.signInWithEmailAndPassword(getMail(), getPassword())
                        .addOnCompleteListener(new OnCompleteListener<AuthResult>() {
                            @Override
                            public void onComplete(@NonNull Task<AuthResult> task) {
                                if (task.isSuccessful()) {
                                    openMainScreen();
                                } else {
                                    showFailure(task.getException());
                                }
                            }
                        });
            }
        });

        btnSignUp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!checkFields(true)) {
                    return;
                }
                // Read once at click time and kept final for the callback, so edits made while the
                // request runs do not change the stored node.
                final String userName = etUserName.getText().toString().trim();
                final String mail = getMail();
                auth.createUserWithEmailAndPassword(mail, getPassword())
                        .addOnCompleteListener(new OnCompleteListener<AuthResult>() {
                            @Override
                            public void onComplete(@NonNull Task<AuthResult> task) {
                                if (task.isSuccessful()) {
                                    // A successful createUser also signs the user in, so
                                    // createUserNode can read the uid from auth.
                                    createUserNode(userName, mail);
                                } else {
                                    showFailure(task.getException());
                                }
                            }
                        });
            }
        });
    }

    /**
     * Writes the new user's node, so that MainActivity finds the user, with the plain "user" role.
     * The userId is stored too, because the expert and chat screens read it from the node, and an
     * empty description, because the experts search reads it before Settings has saved one.
     */
    private void createUserNode(String userName, String mail) {
        // Relies on the account created just before; it is only called from the sign-up success
        // branch.
        String uid = auth.getCurrentUser().getUid();
        Map<String, Object> userMap = new HashMap<>();
        userMap.put(StockersConstants.USER_ID, uid);
        userMap.put(StockersConstants.USER_NAME, userName);
        userMap.put(StockersConstants.MAIL, mail);
        userMap.put(StockersConstants.ROLE_KEY, StockersConstants.ROLE_USER);
        userMap.put(StockersConstants.DESCRIPTION, "");
        // Written as a merge on the new uid node; each key lives directly under it.
        database.getReference().child(StockersConstants.USERS_COLLECTION).child(uid)
                .updateChildren(userMap)
                .addOnSuccessListener(new OnSuccessListener<Void>() {
                    @Override
                    public void onSuccess(Void unused) {
                        // MainActivity opens only after the node exists, since it looks the user
                        // up there.
                        openMainScreen();
                    }
                })
                .addOnFailureListener(new OnFailureListener() {
                    @Override
                    public void onFailure(@NonNull Exception e) {
                        showFailure(e);
                    }
                });
    }

    /**
     * Every required field is checked, so all empty ones show their error together. The user name
     * is required for sign up only.
     */
    private boolean checkFields(boolean signUp) {
        // No early return, so with mail and password both empty, both fields show their error on
        // one click.
        boolean isAllFieldsChecked = true;
        if (signUp && TextUtils.isEmpty(etUserName.getText().toString().trim())) {
            etUserName.setError("Can't be empty");
            isAllFieldsChecked = false;
        }
        if (TextUtils.isEmpty(getMail())) {
            etMail.setError("Can't be empty");
            isAllFieldsChecked = false;
        }
        if (TextUtils.isEmpty(getPassword())) {
            etPassword.setError("Can't be empty");
            isAllFieldsChecked = false;
        }
        return isAllFieldsChecked;
    }

    private String getMail() {
        return etMail.getText().toString().trim();
    }

    private String getPassword() {
        // Not trimmed, so a password of spaces only passes the empty check and is sent as typed.
        return etPassword.getText().toString();
    }

    private void showFailure(Exception exception) {
        // The task exception can be null, so a fixed message stands in for it.
        String reason = exception != null ? exception.getMessage() : "Something went wrong";
        Toast.makeText(SignInActivity.this, reason, Toast.LENGTH_LONG).show();
    }

    private void openMainScreen() {
        Intent intent = new Intent(SignInActivity.this, MainActivity.class);
        startActivity(intent);
        // Finishing removes this screen from the back stack, so Back from MainActivity does not
        // return to the form.
        finish();
    }
}
