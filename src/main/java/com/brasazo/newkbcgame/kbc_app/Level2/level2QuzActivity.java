package com.brasazo.newkbcgame.kbc_app.Level2;

import com.brasazo.newkbcgame.kbc_app.kbc_QuizActivitry;

/**
 * Level 2 plays the quiz of kbc_QuizActivitry on the same questions.
 */
public class level2QuzActivity extends kbc_QuizActivitry {
}
