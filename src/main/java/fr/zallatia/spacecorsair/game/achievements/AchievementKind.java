package fr.zallatia.spacecorsair.game.achievements;

/**
 * A one-off achievement versus one counted toward a number, as the inline examples show.
 */
public enum AchievementKind {
    qualitative, //comme on t'aime
    quantitative //10 jump
}
