// Stand-in for Brigadier's CommandSyntaxException (not on any registry here): input that no command takes.
package com.mojang.brigadier.exceptions;

public class CommandSyntaxException extends Exception {
    public CommandSyntaxException(String message) {
        super(message);
    }
}
