package com.galdeza.movie.view;

/**
 * A message shown over the player; BarrageBaseMessage is the barrage's form of it.
 */
public class ChatMessage {
}
