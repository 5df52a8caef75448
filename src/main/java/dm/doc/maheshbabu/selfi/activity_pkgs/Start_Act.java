package dm.doc.maheshbabu.selfi.activity_pkgs;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;

import dm.doc.maheshbabu.selfi.R;

/**
 * Start screen after the splash: Start opens the editor, My Work opens the saved pictures.
 */
public class Start_Act extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.acti_start);
        findViewById(R.id.startButton).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(Start_Act.this, Main_Class.class));
            }
        });
        findViewById(R.id.myWorkButton).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(Start_Act.this, Mywork_List.class));
            }
        });
    }
}
