package app.login;

/** What WeightedSource.score is given. */
public class ScoreInput {
}
