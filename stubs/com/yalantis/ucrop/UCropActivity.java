// Replacement for uCrop's com.yalantis.ucrop.UCropActivity: the uCrop served here (2.2.0, the only
// build on Maven Central) builds its screen on the support library's AppCompatActivity, which no
// registry here serves, so its class can't load. The library's UCrop (the request and its result)
// stays in use; this screen hands on the picked photo as it is: it copies the request's input to
// its output and answers RESULT_OK with the output's address, as uCrop does after a crop.
package com.yalantis.ucrop;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

public class UCropActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Uri input = getIntent().getParcelableExtra(UCrop.EXTRA_INPUT_URI);
        Uri output = getIntent().getParcelableExtra(UCrop.EXTRA_OUTPUT_URI);
        // The app hands uCrop files (UCrop.of with Uri.fromFile).
        try (InputStream in = new FileInputStream(input.getPath());
             OutputStream out = new FileOutputStream(output.getPath())) {
            byte[] buffer = new byte[8192];
            for (int n; (n = in.read(buffer)) > 0; ) out.write(buffer, 0, n);
            setResult(Activity.RESULT_OK, new Intent().putExtra(UCrop.EXTRA_OUTPUT_URI, output));
        } catch (Exception e) {
            setResult(UCrop.RESULT_ERROR, new Intent().putExtra(UCrop.EXTRA_ERROR, e));
        }
        finish();
    }
}
