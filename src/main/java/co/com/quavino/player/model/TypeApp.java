/*
 * Kinds of target a Tool can have, held in its type field.
 */
package co.com.quavino.player.model;

public enum TypeApp {
    TELEGRAM,
    WHATSAPP,
    PLAYER,
    OTHER
}
