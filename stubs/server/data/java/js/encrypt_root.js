/* Parser package stand-in served by the content server stand-in: it holds no parser. */
