/**
 * Checks command strings character by character and reports whether they are well formed, without
 * executing anything. isValidCommand moves one cursor through the string, trying six token kinds
 * on each pass: a no-argument command, an argument command, a lowercase function name, a minus
 * sign with a digit, a digit, and a fraction. isValidCondition checks that square brackets balance
 * and that every '?' is followed by two flat bracket groups. isValidFunction checks 'F'
 * definitions or looks up lowercase names in CommandExecuter.hashTable, and isValidParenthesis
 * checks that round brackets balance. The methods share no mutable state and can be called in any
 * order.
 */
public class CommandAnalyzer {

    // commands that take an argument
    private char[] withArgCommand = { 'D', 'J', 'T', 'U', 'S', 'L', '(', '+', '_', '*', '/', '#', '!', '&', '%', '<', '>' };
    /**
     * Commands that take no argument; A, B and M are in this list but still require an argument
     * command to follow them.
     */
    private char[] noArgCommand = { 'B', 'F', 'H', 'X', 'C', 'O', 'W', 'K', 'R', 'A', 'M', 'I', 'E', '@', ')', '?', '[', ']', 'V', '^' };

    /**
     * The frame passed in at construction; none of the checks below read it.
     */
    T3Frame parent;
    public CommandAnalyzer(T3Frame parent) {
        this.parent = parent;
    }

    // primitive level error check
    public boolean isValidCommand(String command) {
        // withArg and noArg record whether that stage matched on the current pass, isNumArg marks
        // a digit just consumed, and isArgA marks an A, B, M or number still waiting for its
        // argument command.
        boolean withArg = false;
        boolean noArg = false;
        boolean isNumArg = false;
        boolean isArgA = false;

        // checks in a row that consumed nothing; six or more fails
        int trial = 0;
        // Read cursor; each stage consumes at most one token, so a multi-digit number takes one
        // pass per digit.
        int rp = 0;

        // Trace for "12D": pass one consumes '1' at the number stage, pass two consumes '2', and
        // pass three matches 'D' as an argument command after a digit, then breaks at the end with
        // isArgA cleared, so the result is true.
        for (;;) {
            // empty check
            if (command.equals("")) {
                // The string never changes inside the loop, so only an empty input returns here,
                // before charAt could throw.
                return false;
            }
            trial++;

            for (int t = 0; t < this.noArgCommand.length; t++) {
                if (command.charAt(rp) == this.noArgCommand[t]) {
                    // cursor move
                    trial = 0;
                    rp += 1;

                    noArg = true;

                    // A, B and M must be followed by an argument command
                    if (command.charAt(rp - 1) == 'A' || command.charAt(rp - 1) == 'B' || command.charAt(rp - 1) == 'M') {
                        isArgA = true;
                    }

                    break;
                }
            }

            // noArg check
            if (noArg && isNumArg) {
                // A no-argument command directly after a number is rejected, as in "5X".
                return false;
            }

            // Breaking at the end leaves the final isArgA test to decide the result.
            if (rp == command.length()) {
                break;
            }

            noArg = false;

            trial++;
            for (int t = 0; t < this.withArgCommand.length; t++) {
                if (command.charAt(rp) == this.withArgCommand[t]) {
                    // cursor move
                    trial = 0;
                    rp += 1;

                    withArg = true;
                    isArgA = false;
                    break;
                }
            }

            // withArg check
            if (withArg) {
                // An argument command cannot be the first character, and the character before it
                // must be a digit or one of A, M and B.
                if (rp == 1) {
                    return false;
                }
                if (!isNumArg && command.charAt(rp - 2) != 'A' && command.charAt(rp - 2) != 'M' && command.charAt(rp - 2) != 'B') {
                    return false;
                }
            }

            if (rp == command.length()) {
                break;
            }

            withArg = false;
            // Clearing isNumArg here means a number counts only for the command that immediately
            // follows it.
            isNumArg = false;

            // function check
            trial++;
            if (command.charAt(rp) >= 'a' && command.charAt(rp) <= 'z') {
                // cursor move
                trial = 0;
                rp += 1;
                // after 'F' the function name must be followed by '('
                if ((rp >= 2 && command.charAt(rp - 2) != 'F') || rp == 1) {
                    isNumArg = false;
                    if (rp == command.length()) {
                        break;
                    }
                } else {
                    if (rp == command.length() || command.charAt(rp) != '(') {
                        return false;
                    }
                    rp += 1;
                    if (rp == command.length())
                    {
                        return false;
                    }
                }
            }

            // -,number check
            trial++;
            // A minus also consumes the digit after it, so "-" or "-5" at the end, or "-X", fails.
            if (command.charAt(rp) == '-') {
                trial = 0;
                rp += 1;
                if (rp == command.length()) {
                    return false;
                }
                if (command.charAt(rp) >= '0' && command.charAt(rp) <= '9') {
                    rp += 1;
                    isNumArg = true;
                    isArgA = true;
                    if (rp == command.length()) {
                        return false;
                    }
                } else {
                    return false;
                }
            }

            //number check
            trial++;
            // A digit can never end the command, because every number must be followed by its
            // argument command.
            if (command.charAt(rp) >= '0' && command.charAt(rp) <= '9') {
                trial = 0;
                rp += 1;
                isNumArg = true;
                isArgA = true;
                if (rp == command.length()) {
                    return false;
                }
            }

            // fraction check
            trial++;
            // Trace for "1.5D": '1' is consumed at the number stage, then '.' has a digit on each
            // side, the digit scan stops at 'D' and the loop restarts at '5', which later passes
            // carry through to 'D'.
            if (command.charAt(rp) == '.') {
                trial = 0;
                rp += 1;
                try {
                    if (command.charAt(rp - 2) >= '0'
                            && command.charAt(rp - 2) <= '9') {
                        if (command.charAt(rp) >= '0'
                                && command.charAt(rp) <= '9') {
                            int ind;
                            for (ind = rp + 1; ind < command.length(); ind++) {
                                if (command.charAt(ind) >= '0'
                                        && command.charAt(ind) <= '9') {
                                    continue;
                                } else {
                                    break;
                                }
                            }
                            try {
                                // A second '.' straight after the fraction digits, as in "1.5.2",
                                // is rejected.
                                if (command.charAt(ind) == '.') {
                                    return false;
                                } else {
                                    // This restarts the outer loop with the cursor on the first
                                    // fraction digit, skipping the trial test, since trial is
                                    // already 0.
                                    continue;
                                }
                            } catch (IndexOutOfBoundsException e) {
                                // the fraction reaches the end of the command
                            }
                        } else {
                            return false;
                        }
                    } else {
                        return false;
                    }
                } catch (IndexOutOfBoundsException e) {
                    // A '.' at index 0 makes rp - 2 negative, so charAt throws and the command is
                    // rejected.
                    return false;
                }
            }

            // Reaching six means a whole pass consumed nothing, so the character is not a known
            // token.
            if (trial >= 6) {
                return false;
            }
        }

        // Rejects input that ends with an A, B, M or number still waiting for its argument
        // command.
        if (isArgA) {
            return false;
        }
        return true;
    }

    // bracket balance and argument level error check
    public boolean isValidCondition(String condition) {
        boolean outerParenthesis = false;

        int leftBracket = 0;
        int rightBracket = 0;

        // bracket check
        for (int rp = 0; rp < condition.length(); rp++) {
            if (condition.charAt(rp) == '[') {
                leftBracket += 1;
            }
            if (condition.charAt(rp) == ']') {
                rightBracket += 1;
                if (leftBracket < rightBracket) {
                    return false;
                }
            }
        }
        if (leftBracket != rightBracket) {
            return false;
        }

        // argument level error check
        for (int rp = 0; rp < condition.length(); rp++) {
            // Each '?' needs the form "?[x][y]", where neither group contains '['; a missing or
            // unclosed group causes a return of false, directly or through the caught exception.
            if (condition.charAt(rp) == '?') {
                try {
                    if (condition.charAt(rp + 1) != '[') {
                        return false;
                    } else {
                        int ind = rp + 2;
                        for (; ind < condition.length(); ind++) {
                            if (condition.charAt(ind) == '[') {
                                return false;
                            }
                            if (condition.charAt(ind) == ']') {
                                outerParenthesis = true;
                                break;
                            }
                        }
                        if (!outerParenthesis) {
                            return false;
                        }
                        // If the first group closes at the last character, ind + 1 is past the end
                        // and the exception handler returns false.
                        if (condition.charAt(ind + 1) != '[') {
                            return false;
                        }

                        outerParenthesis = false;

                        ind = ind + 2;
                        for (; ind < condition.length(); ind++) {
                            if (condition.charAt(ind) == '[') {
                                return false;
                            }
                            if (condition.charAt(ind) == ']') {
                                outerParenthesis = true;
                                break;
                            }
                        }
                        if (!outerParenthesis) {
                            return false;
                        }
                    }
                } catch (IndexOutOfBoundsException e) {
                    return false;
                }
            }
        }

        return true;
    }

    // Function calling check
    public boolean isValidFunction(String func) {
        boolean isFormula = false;

        // Any 'F' must be at index 0 and be followed by a lowercase letter, so "Fa" passes and
        // "aF" or "F" fails.
        for (int rp = 0; rp < func.length(); rp++) {
            if (func.charAt(rp) == 'F') {
                isFormula = true;
                if (rp != 0) {
                    return false;
                } else if (rp + 1 == func.length()) {
                    return false;
                } else if (func.charAt(rp + 1) < 'a' || func.charAt(rp + 1) > 'z') {
                    return false;
                }
            }
        }

        // a well-formed 'F' definition passes
        if (isFormula == true) {
            return true;
        }

        String key;
        for (int rp = 0; rp < func.length(); rp++) {
            if (func.charAt(rp) >= 'a' && func.charAt(rp) <= 'z') {
                key = new Character(func.charAt(rp)).toString();
                // Each lowercase letter is looked up as a one-character key, so "ab" needs both
                // "a" and "b" to be present; a string with no letters passes.
                if (!CommandExecuter.hashTable.containsKey(key)) {
                    return false;
                }
            }
        }
        return true;
    }

    /**
     * Same counting rule as the bracket check in isValidCondition, applied to round brackets; an
     * empty string passes.
     */
    public boolean isValidParenthesis(String com) {
        int left = 0;
        int right = 0;
        for (int rp = 0; rp < com.length(); rp++) {
            if (com.charAt(rp) == '(') {
                left += 1;
            }
            if (com.charAt(rp) == ')') {
                right += 1;
                if (left < right) {
                    return false;
                }
            }
        }
        if (left != right) {
            return false;
        }
        return true;
    }

}
