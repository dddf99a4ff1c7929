package com.bratavik.mobile.ocr;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

import com.bratavik.mobile.R;
import com.bratavik.mobile.ui.IButton;

/**
 * Stand-in for the camera step that reads the front of the customer's ID card, shown by
 * CameraActivity. No camera or OCR engine is run here: the step asks for the card and goes on to
 * Main, whose forms take the customer's details.
 */
public class OCRFront extends Fragment {

    public static OCRFront newInstance() {
        return new OCRFront();
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.ocr_front, container, false);
        IButton continueBtn = view.findViewById(R.id.continueBtn);
        continueBtn.setOnClickListener(v -> startActivity(new Intent(requireActivity(), Main.class)));
        return view;
    }
}
