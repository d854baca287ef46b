package e.b.c;

import androidx.appcompat.app.AppCompatActivity;

/**
 * The base activity of every screen: androidx's AppCompatActivity under this name.
 */
public class i_2 extends AppCompatActivity {
}
