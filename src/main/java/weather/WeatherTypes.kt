package weather

/** The weather classes under the names the camera screens use. */
typealias WeatherService = weather.repository.WeatherDispatcher

typealias WeatherRepository = weather.repository.WeatherRepository

typealias WeatherRequest = weather.repository.FetchCurrentConditionsContinuation
