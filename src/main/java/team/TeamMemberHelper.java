/*
 * Keeps one instance, created when the class loads, and defines the holder type that receives a
 * looked-up team member.
 */
package team;

/**
 * Looks up team memberships for the chat list and hands each result to a holder.
 */
public final class TeamMemberHelper {
    static final TeamMemberHelper instance = new TeamMemberHelper();

    public static TeamMemberHelper getInstance() {
        return instance;
    }

    /** Told the member found (null when the lookup failed). */
    public abstract static class TeamMemberCallbackHolder<T> {
        /**
         * Does nothing by default; subclasses override it to use the member.
         */
        public void onMember(T member) {
        }
    }
}
