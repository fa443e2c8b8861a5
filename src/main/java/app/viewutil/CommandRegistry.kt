/*
 * Keeps command definitions in shared companion maps: each command name maps to its definition
 * text in commands, and to a CommandDefinition built from the integer prize as a Float in
 * CommandDefinition.table.
 */
package app.viewutil

import java.util.HashMap

abstract class CommandRegistry {
    companion object {
        @JvmField
        val commands: HashMap<String, String> = HashMap()
        @JvmField
        val definitions: HashMap<String, CommandDefinition> = HashMap()

        @JvmStatic
        fun redefineCommand(prize: Int, command: String, definition: String) {
            // Only names already present in commands can be redefined; otherwise UploadPayload is
            // thrown and neither map changes.
            if (commands[command] == null) {
                throw UploadPayload("Command $command is not defined ! Use newcommand instead ...", 0)
            }

            commands[command] = definition
            CommandDefinition.table[command] = CommandDefinition(prize.toFloat())
        }
        @JvmStatic
        fun defineCommand(prize: Int, command: String, definition: String) {
            commands[command] = definition
            CommandDefinition.table[command] = CommandDefinition(prize.toFloat())
        }

        @JvmStatic
        fun defineNumberedCommand(envCount: Int, tag: String, envName: String, closeName: String) {
            // Example: envCount 2 and tag "list" define key "list@env" with prize 3 and text
            // "envName #3 closeName".
            defineCommand(envCount + 1, tag + "@env", "$envName #${envCount + 1} $closeName")
        }
    }
}
