/*
 * Retry screen: its one button clears the guess state in gameLayout and reopens the game with
 * sameGame set. puzzleView then redraws the same tiles and centre images instead of picking new
 * ones.
 */
package org.example.lookagain;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

public class tryagain extends Activity {

private Button reDo;
private puzzleView ppvv;
private gameLayout newGame;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.notwinnerscreen);

        reDo = (Button) findViewById(R.id.reGame);
       
        reDo.setOnClickListener(new View.OnClickListener(){
        	
        @Override
        public void onClick(View v){
        	System.out.println("reGame");
        	gameLayout.sameGame = true;
        	gameLayout.guessCounter = 0;
        	// 99 marks an empty guess slot; tile indexes run only from 0 to 11, so no tile stays
        	// highlighted.
        	gameLayout.guess[0]=99;
        	gameLayout.guess[1]=99;
        	gameLayout.guess[2]=99;
        	gameLayout.guess[3]=99;
        	// The guess count is reset along with the slots, so the retried round starts from
        	// zero.
        	gameLayout.totalGuess = 0;
			startActivity(new Intent(tryagain.this,
					gameLayout.class));	}
		}

	);
            	
    }
}
