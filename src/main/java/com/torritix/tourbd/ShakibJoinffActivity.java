package com.torritix.tourbd;

import androidx.appcompat.app.AppCompatActivity;

/** The join screen that the match details screen opens; its flow is not part of these files. */
public class ShakibJoinffActivity extends AppCompatActivity {
}
